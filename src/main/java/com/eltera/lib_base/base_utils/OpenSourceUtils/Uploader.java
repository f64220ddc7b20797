/*
 * Plugs OkUploadImpl into OSBaseUpLoadPresenter by returning a new one from getOsiUpLoadImpl.
 */
package com.eltera.lib_base.base_utils.OpenSourceUtils;

import com.vdolrm.lrmutils.OpenSourceUtils.net.upload.OSBaseUpLoadPresenter;
import com.vdolrm.lrmutils.OpenSourceUtils.net.upload.OSIUpLoad;

public class Uploader extends OSBaseUpLoadPresenter {
    @Override
    protected OSIUpLoad getOsiUpLoadImpl() {
        return new OkUploadImpl();
    }
}
