/*
 * Downloads a URL into a directory under a file name equal to the MD5 of the URL, so a later
 * request for the same URL is answered from the existing file without any network access. Each
 * instance runs one download at a time: isDownloading is raised before the request and cleared by
 * the response, error and exception callbacks. Progress, errors and the final result go to the
 * OnDownloadListener.
 */
package com.eltera.lib_base.base_mvp.model;

import com.eltera.lib_base.R;
import com.eltera.lib_base.base_mvp.listener.OnDownloadListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.Downloader;
import com.vdolrm.lrmutils.FileUtils.FileUtil;
import com.vdolrm.lrmutils.FileUtils.StorageUtil;
import com.vdolrm.lrmutils.OpenSourceUtils.net.download.OSIHttpDownloadCallBack;
import com.vdolrm.lrmutils.OtherUtils.Md5Util;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.net.SocketTimeoutException;

public class DownloadModel {
    private OnDownloadListener listener;
    private boolean isDownloading = false;

    public DownloadModel(OnDownloadListener listener) {
        this.listener = listener;
    }

    public String isExistTheDownloadFile(String destDir, String url) {
        // Builds destDir, then the separator from StorageUtil, then MD5(url), which is the same
        // name download passes to Downloader. Returns that path if the file exists, otherwise an
        // empty string.
        String cache = destDir + StorageUtil.getItalicLine() + Md5Util.getMD5(url);
        if (!FileUtil.isFileExists(cache)) {
            cache = "";
        }
        return cache;
    }

    public void download(String url, String destDir) {
        if (StringUtils.isEmpty(url)) {
            listener.onError(UIUtils.getString(R.string.error_emptyUrl));
        } else if (StringUtils.isEmpty(destDir) || !FileUtil.isFileExists(destDir)) {
            listener.onError(UIUtils.getString(R.string.error_emptyPath));
        } else {
            // A call made while a download is running is ignored, with no callback at all.
            if (!isDownloading) {
                String cache = isExistTheDownloadFile(destDir, url);
                if (StringUtils.isNotEmpty(cache)) {
                    listener.onSuccess(cache);
                } else {
                    listener.onStartDownLoad();
                    isDownloading = true;
                    Downloader downloader = new Downloader();
                    downloader.download(url, destDir, Md5Util.getMD5(url), new OSIHttpDownloadCallBack<String>() {
                        @Override
                        public void onLoading(long total, long current, boolean isUploading) {
                            // Raised again on every progress event; only the three terminal
                            // callbacks below clear it.
                            isDownloading = true;
                            listener.onLoading(total, current, isUploading);
                        }

                        @Override
                        public void onException(Exception e) {
                            e.printStackTrace();
                            isDownloading = false;
                            if (e instanceof SocketTimeoutException) {
                                listener.onError(UIUtils.getString(R.string.errorTimeOut));
                            } else {
                                listener.onError(UIUtils.getString(R.string.neterror));
                            }
                        }

                        @Override
                        public void onError(String errorMsg) {
                            isDownloading = false;
                            listener.onError(errorMsg);
                        }

                        @Override
                        public void onResponse(String strResponse, String response) {
                            isDownloading = false;
                            listener.onSuccess(response);
                        }
                    });
                }
            }
        }
    }
}
