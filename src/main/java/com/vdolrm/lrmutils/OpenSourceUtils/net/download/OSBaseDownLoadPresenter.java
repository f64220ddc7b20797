/*
 * Passes download requests on to an OSIDownLoad that the subclass supplies.
 */
package com.vdolrm.lrmutils.OpenSourceUtils.net.download;

/**
 * 下载，具体实现由子类提供
 */
public abstract class OSBaseDownLoadPresenter {

    private OSIDownLoad osiDownLoad;

    protected abstract OSIDownLoad getOsiDownLoadImpl();

    /**
     * 下载到 destDir/fileName
     */
    public void download(String url, String destDir, String fileName, OSIHttpDownloadCallBack osiHttpDownloadCallBack) {
        // The first download creates the implementation, and later downloads reuse the same
        // instance.
        if (osiDownLoad == null) {
            osiDownLoad = getOsiDownLoadImpl();
        }
        osiDownLoad.download(url, destDir, fileName, osiHttpDownloadCallBack);
    }
}
