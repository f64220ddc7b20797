/*
 * Plugs OkUploadTongbuImpl into OSBaseUpLoadPresenter by returning a new one from the
 * getOsiUpLoadImpl hook.
 */
package com.eltera.lib_base.base_utils.OpenSourceUtils;

import com.vdolrm.lrmutils.OpenSourceUtils.net.upload.OSBaseUpLoadPresenter;
import com.vdolrm.lrmutils.OpenSourceUtils.net.upload.OSIUpLoad;

public class UploaderTongbu extends OSBaseUpLoadPresenter {
    @Override
    protected OSIUpLoad getOsiUpLoadImpl() {
        return new OkUploadTongbuImpl();
    }
}
