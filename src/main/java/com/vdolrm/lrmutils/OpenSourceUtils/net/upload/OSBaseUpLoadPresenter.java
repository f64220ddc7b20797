/*
 * Lets a subclass choose the upload implementation and forwards each upload call to it. The
 * implementation is fetched on the first upload and kept in a field for later calls.
 */
package com.vdolrm.lrmutils.OpenSourceUtils.net.upload;

import com.vdolrm.lrmutils.OpenSourceUtils.net.download.OSIHttpDownloadCallBack;

import java.io.File;
import java.util.Map;

/**
 * 上传，具体实现由子类提供
 */
public abstract class OSBaseUpLoadPresenter {

    private OSIUpLoad osiUpLoad;

    /**
     * Called from upload only while the cached implementation field is still null.
     */
    protected abstract OSIUpLoad getOsiUpLoadImpl();

    /**
     * 以表单上传 file（字段名 fileKey）和 params
     */
    public void upload(String url, OSIHttpDownloadCallBack osiHttpDownloadCallBack, File file, String fileKey, Map<String, String> params) {
        if (osiUpLoad == null) {
            osiUpLoad = getOsiUpLoadImpl();
        }
        osiUpLoad.upload(url, osiHttpDownloadCallBack, file, fileKey, params);
    }
}
