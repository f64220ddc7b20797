/*
 * Contract for asynchronous GET, form POST and JSON POST requests with a typed callback, plus
 * cancelRequest.
 */
package com.vdolrm.lrmutils.OpenSourceUtils.net.http;

import java.util.Map;

/**
 * 网络请求的实现接口
 */
public interface OSIHttpLoader {

    void getAsync(String url, OSIHttpLoaderCallBack osiHttpLoaderCallBack);

    void cancelRequest();

    void postAsync(String url, OSIHttpLoaderCallBack osiHttpLoaderCallBack, Map<String, String> params);

    void postAsyncRaw(String url, OSIHttpLoaderCallBack osiHttpLoaderCallBack, String json);
}
