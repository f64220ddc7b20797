/*
 * Holds a context and, when the subclass opts in, creates the subclass's image loader
 * implementation once at construction.
 */
package com.vdolrm.lrmutils.OpenSourceUtils.img;

import android.content.Context;

/**
 * 图片加载，具体实现由子类提供
 */
public abstract class OSBaseImageLoaderPresenter {

    private Context context;
    private OSIImageLoader osiImageLoader;

    public OSBaseImageLoaderPresenter(Context context) {
        this.context = context;
        // Both abstract methods run inside the superclass constructor, before the subclass's own
        // fields are initialized.
        if (isCreateASingleInstance()) {
            osiImageLoader = getOsiImageLoaderImpl(context);
        }
    }

    public abstract OSIImageLoader getOsiImageLoaderImpl(Context context);

    /**
     * 是否只创建一个实现
     */
    public abstract boolean isCreateASingleInstance();
}
