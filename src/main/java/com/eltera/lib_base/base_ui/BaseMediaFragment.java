package com.eltera.lib_base.base_ui;

/**
 * Adds destroyMedia, which subclasses implement to release their media.
 */
public abstract class BaseMediaFragment extends BaseMainFragment {


    /**
     * 控制销毁 Media
     *
     */
    public abstract void destroyMedia();
}
