/*
 * Uploads a file with form fields through the synchronous OkHttpClientManager call, blocking the
 * calling thread until it returns.
 */
package com.eltera.lib_base.base_utils.OpenSourceUtils;

import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OpenSourceUtils.net.download.OSIHttpDownloadCallBack;
import com.vdolrm.lrmutils.OpenSourceUtils.net.http.okhttp.OkHttpClientManager;
import com.vdolrm.lrmutils.OpenSourceUtils.net.upload.OSIUpLoad;

import java.io.File;
import java.util.Map;

/**
 * a implements of OSIUpLoad by okhttp, 同步上传：请求在调用的线程中执行，不能在主线程调用
 */
public class OkUploadTongbuImpl implements OSIUpLoad {
    @Override
    public void upload(String url, OSIHttpDownloadCallBack osiHttpDownloadCallBack, File file, String fileKey, Map<String, String> params) {
        // Only RuntimeExceptions are caught here. They are logged and passed to the callback's
        // onException, so the caller sees setup failures the same way as network ones.
        try {
            MyLog.i("lrmnet", "upload tongbu url=" + url);
            OkHttpClientManager.uploadSyn(url, osiHttpDownloadCallBack, file, fileKey, params);
        } catch (RuntimeException e) {
            e.printStackTrace();
            MyLog.e(MyLog.printBaseInfo() + e.getMessage());
            osiHttpDownloadCallBack.onException(e);
        }
    }
}
