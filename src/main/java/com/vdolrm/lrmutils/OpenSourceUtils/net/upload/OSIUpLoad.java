/*
 * Declares one upload operation that takes a target URL, a callback, a file with its form field
 * name, and extra form parameters.
 */
package com.vdolrm.lrmutils.OpenSourceUtils.net.upload;

import com.vdolrm.lrmutils.OpenSourceUtils.net.download.OSIHttpDownloadCallBack;

import java.io.File;
import java.util.Map;

/**
 * 上传的实现接口
 */
public interface OSIUpLoad {

    void upload(String url, OSIHttpDownloadCallBack osiHttpDownloadCallBack, File file, String fileKey, Map<String, String> params);
}
