/*
 * Makes okhttp GET and POST requests (form parameters or a raw JSON string) through
 * OkHttpClientManager, with results going to the given callback. Only the GET keeps its Call,
 * which cancelRequest uses.
 */
package com.eltera.lib_base.base_utils.OpenSourceUtils;

import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OpenSourceUtils.net.http.OSIHttpLoader;
import com.vdolrm.lrmutils.OpenSourceUtils.net.http.OSIHttpLoaderCallBack;
import com.vdolrm.lrmutils.OpenSourceUtils.net.http.okhttp.OkHttpClientManager;

import java.util.Map;

import okhttp3.Call;

/**
 * a implements of OSIHttpLoader by okhttp
 */
public class OkHttpImpl implements OSIHttpLoader {

    /**
     * Holds the Call of the most recent successful getAsync only; the post methods never set it.
     */
    private Call call;

    @Override
    public void getAsync(String url, OSIHttpLoaderCallBack osiHttpLoaderCallBack) {
        MyLog.i("lrmnet", "url=" + url);
        try {
            // Overwrites any earlier Call without cancelling it, so only the latest GET remains
            // cancellable. If starting the request throws, the previous value is kept.
            call = OkHttpClientManager.getAsyn(url, osiHttpLoaderCallBack);
        } catch (RuntimeException e) {
            e.printStackTrace();
            MyLog.e(MyLog.printBaseInfo() + e.getMessage());
            osiHttpLoaderCallBack.onException(e);
        }

    }

    @Override
    public void cancelRequest() {

        // Does nothing when no GET has been started or the call was already cancelled.
        if (this.call != null) {
            if (!this.call.isCanceled()) {
                this.call.cancel();
            }
        }

    }

    @Override
    public void postAsync(String url, OSIHttpLoaderCallBack osiHttpLoaderCallBack, Map<String, String> params) {
        try {
            MyLog.i("lrmnet", "post url=" + url);
            // The request's Call is not kept, so cancelRequest cannot stop a form POST.
            OkHttpClientManager.postAsyn(url, osiHttpLoaderCallBack, params);
        } catch (RuntimeException e) {
            e.printStackTrace();
            MyLog.e(MyLog.printBaseInfo() + e.getMessage());
            osiHttpLoaderCallBack.onException(e);
        }
    }

    @Override
    public void postAsyncRaw(String url, OSIHttpLoaderCallBack osiHttpLoaderCallBack, String json) {
        try {
            MyLog.i("lrmnet", "post raw url=" + url);
            // As with postAsync, a raw POST cannot be cancelled through cancelRequest.
            OkHttpClientManager.postAsynRaw(url, osiHttpLoaderCallBack, json);
        } catch (RuntimeException e) {
            e.printStackTrace();
            MyLog.e(MyLog.printBaseInfo() + e.getMessage());
            osiHttpLoaderCallBack.onException(e);
        }
    }
}
