/*
 * Splits a request's outcome into four hooks: transport failure, a body that cannot be parsed, a
 * server error, and parsed success with the raw text.
 */
package com.vdolrm.lrmutils.OpenSourceUtils.net.http;

/**
 * 网络请求回调，在主线程执行。返回内容按子类写明的泛型类型 T 用 Gson 解析。
 */
public abstract class OSIHttpLoaderCallBack<T> {

    /**
     * 网络异常（含超时）
     */
    public abstract void onException(Exception e);

    /**
     * 返回内容无法解析为 T
     */
    public abstract void onErrorGsonException(String response, Exception e);

    /**
     * 服务器返回错误
     */
    public abstract void onError(String errorMsg);

    public abstract void onResponse(String strResponse, T response);
}
