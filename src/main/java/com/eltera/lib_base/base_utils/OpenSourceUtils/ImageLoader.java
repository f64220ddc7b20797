/*
 * Keeps one process-wide image-loader presenter, created lazily on the first getInstance call,
 * that loads images through PicassoImpl.
 */
package com.eltera.lib_base.base_utils.OpenSourceUtils;

import android.content.Context;

import com.vdolrm.lrmutils.OpenSourceUtils.img.OSBaseImageLoaderPresenter;
import com.vdolrm.lrmutils.OpenSourceUtils.img.OSIImageLoader;

import java.lang.ref.WeakReference;

@Deprecated
public class ImageLoader extends OSBaseImageLoaderPresenter {

    /**
     * Shared singleton, set once by getInstance and never reset.
     */
    private static OSBaseImageLoaderPresenter instance;

    private ImageLoader(Context context) {
        super(context);
    }

    public static OSBaseImageLoaderPresenter getInstance(Context context) {
        // The parameter still holds the context strongly here, so get() on the weak reference
        // returns it.
        WeakReference<Context> weakContext=new WeakReference<>(context);
        // Only the first call builds the instance, so contexts passed on later calls are ignored.
        // The second check under the class lock stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader(weakContext.get());
                }
            }
        }
        return instance;
    }

    @Override
    public OSIImageLoader getOsiImageLoaderImpl(Context context) {
        // Each call wraps the given context in a new PicassoImpl.
        return new PicassoImpl(context);
    }

    @Override
    public boolean isCreateASingleInstance() {
        return true;
    }
}
