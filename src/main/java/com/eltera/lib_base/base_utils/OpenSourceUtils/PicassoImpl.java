package com.eltera.lib_base.base_utils.OpenSourceUtils;

import android.content.Context;

import com.vdolrm.lrmutils.OpenSourceUtils.img.OSIImageLoader;

/**
 * a implements of OSIImageLoader by picasso. The interface declares no methods: the app loads
 * its images through ImageLoaderPresenter/ImageLoaderModel.
 */
public class PicassoImpl implements OSIImageLoader {

    public PicassoImpl(Context context) {
    }
}
