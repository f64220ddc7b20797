/*
 * Contract for saving a URL's content to destDir/fileName and reporting the outcome through the
 * callback.
 */
package com.vdolrm.lrmutils.OpenSourceUtils.net.download;

/**
 * 下载的实现接口
 */
public interface OSIDownLoad {

    void download(String url, String destDir, String fileName, OSIHttpDownloadCallBack osiHttpDownloadCallBack);
}
