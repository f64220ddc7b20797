/*
 * Starts an asynchronous okhttp download of a URL into destDir/fileName, reporting progress and
 * results through the given callback.
 */
package com.eltera.lib_base.base_utils.OpenSourceUtils;

import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OpenSourceUtils.net.download.OSIDownLoad;
import com.vdolrm.lrmutils.OpenSourceUtils.net.download.OSIHttpDownloadCallBack;
import com.vdolrm.lrmutils.OpenSourceUtils.net.http.okhttp.OkHttpClientManager;

/**
 * a implements of OSIDownLoad by okhttp
 */
public class OkDownloadImpl implements OSIDownLoad {
    @Override
    public void download(String url, String destDir, String fileName, OSIHttpDownloadCallBack osiHttpDownloadCallBack) {
        try {
            OkHttpClientManager.downloadAsyn(url,destDir,fileName,osiHttpDownloadCallBack);
        }catch (RuntimeException e){
            e.printStackTrace();
            MyLog.e(MyLog.printBaseInfo()+e.getMessage());
            osiHttpDownloadCallBack.onException(e);
        }
    }
}
