/*
 * Progress and result hooks shared by downloads and uploads; the isUploading flag in onLoading
 * tells which direction is reporting.
 */
package com.vdolrm.lrmutils.OpenSourceUtils.net.download;

/**
 * 下载、上传回调，在主线程执行。下载时 response 为保存的文件路径；上传时为按泛型类型 T 解析的返回内容。
 */
public abstract class OSIHttpDownloadCallBack<T> {

    public abstract void onLoading(long total, long current, boolean isUploading);

    /**
     * 网络异常，或返回内容无法解析
     */
    public abstract void onException(Exception e);

    public abstract void onError(String errorMsg);

    public abstract void onResponse(String strResponse, T response);
}
