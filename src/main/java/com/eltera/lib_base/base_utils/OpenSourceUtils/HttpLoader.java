/*
 * Plugs the okhttp-based OkHttpImpl into OSBaseHttpLoaderPresenter by returning a new one from
 * getOsiHttpLoaderImpl.
 */
package com.eltera.lib_base.base_utils.OpenSourceUtils;

import com.vdolrm.lrmutils.OpenSourceUtils.net.http.OSBaseHttpLoaderPresenter;
import com.vdolrm.lrmutils.OpenSourceUtils.net.http.OSIHttpLoader;

public class HttpLoader extends OSBaseHttpLoaderPresenter {
    @Override
    protected OSIHttpLoader getOsiHttpLoaderImpl() {
        // Each call yields a fresh OkHttpImpl, so the Call it stores for cancelRequest belongs to
        // that instance alone.
        return new OkHttpImpl();
    }

}
