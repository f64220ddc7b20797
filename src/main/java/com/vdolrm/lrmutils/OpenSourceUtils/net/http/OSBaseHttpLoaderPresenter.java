/*
 * Forwards GET and raw-JSON POST requests to an OSIHttpLoader that the subclass supplies, creating
 * it on first use.
 */
package com.vdolrm.lrmutils.OpenSourceUtils.net.http;

/**
 * 网络请求，具体实现由子类提供
 */
public abstract class OSBaseHttpLoaderPresenter {

    private OSIHttpLoader osiHttpLoader;

    protected abstract OSIHttpLoader getOsiHttpLoaderImpl();

    /**
     * Every public call goes through here, so one implementation instance serves all requests made
     * by this presenter.
     */
    private OSIHttpLoader getLoader() {
        if (osiHttpLoader == null) {
            osiHttpLoader = getOsiHttpLoaderImpl();
        }
        return osiHttpLoader;
    }

    /**
     * GET
     */
    public void load(String url, OSIHttpLoaderCallBack osiHttpLoaderCallBack) {
        getLoader().getAsync(url, osiHttpLoaderCallBack);
    }

    /**
     * POST json
     */
    public void postAsyncRaw(String url, OSIHttpLoaderCallBack osiHttpLoaderCallBack, String json) {
        getLoader().postAsyncRaw(url, osiHttpLoaderCallBack, json);
    }
}
