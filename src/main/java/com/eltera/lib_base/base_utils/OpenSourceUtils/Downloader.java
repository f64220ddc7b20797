/*
 * Plugs the okhttp-based OkDownloadImpl into OSBaseDownLoadPresenter by returning a new one from
 * getOsiDownLoadImpl.
 */
package com.eltera.lib_base.base_utils.OpenSourceUtils;

import com.vdolrm.lrmutils.OpenSourceUtils.net.download.OSBaseDownLoadPresenter;
import com.vdolrm.lrmutils.OpenSourceUtils.net.download.OSIDownLoad;

public class Downloader extends OSBaseDownLoadPresenter {
    @Override
    protected OSIDownLoad getOsiDownLoadImpl() {
        return new OkDownloadImpl();
    }
}
