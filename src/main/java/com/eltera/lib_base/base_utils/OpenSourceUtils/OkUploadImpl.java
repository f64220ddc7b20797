package com.eltera.lib_base.base_utils.OpenSourceUtils;

import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OpenSourceUtils.net.download.OSIHttpDownloadCallBack;
import com.vdolrm.lrmutils.OpenSourceUtils.net.http.okhttp.OkHttpClientManager;
import com.vdolrm.lrmutils.OpenSourceUtils.net.upload.OSIUpLoad;

import java.io.File;
import java.util.Map;

/**
 * a implements of OSIUpLoad by okhttp
 */
public class OkUploadImpl implements OSIUpLoad {
    /**
     * Only RuntimeExceptions thrown while starting the async upload are caught here. They are
     * logged and passed to onException.
     */
    @Override
    public void upload(String url, OSIHttpDownloadCallBack osiHttpDownloadCallBack, File file, String fileKey, Map<String, String> params) {
        try {
            MyLog.i("lrmnet", "upload url=" + url);
            OkHttpClientManager.uploadAsyn(url, osiHttpDownloadCallBack, file, fileKey, params);
        } catch (RuntimeException e) {
            e.printStackTrace();
            MyLog.e(MyLog.printBaseInfo() + e.getMessage());
            osiHttpDownloadCallBack.onException(e);
        }
    }
}
