/*
 * Takes the drawing cache of the given view's root view and returns it as a Bitmap. It returns
 * null if the view or the cache is null.
 */
package com.eltera.lib_base.base_utils;

import android.graphics.Bitmap;
import android.view.View;

import com.vdolrm.lrmutils.FileUtils.StorageUtil;

import java.lang.ref.WeakReference;

/**
 * 截屏
 */

public class ScreenShotUtil {
    /**
     * 截屏 仅限当前界面
     */
    public static Bitmap screenShot(View v) {
        // The reference is read back at once while the parameter still holds the view, so the null
        // check only catches a null argument.
        WeakReference<View> weakReference = new WeakReference<>(v);
        View weakReferenceView = weakReference.get();
        String picPath = "";
        if (null == weakReferenceView) {
            return null;
        }
        // Building picPath calls getPicCacheDir, which creates the pic cache directory as a side
        // effect.
        picPath = Constant.getPicCacheDir(weakReferenceView.getContext())
                + StorageUtil.getItalicLine() + Constant.TAG_SCREENSHOT + System
                .currentTimeMillis() + ".png";
        //这两句代码保证截取的图片是当前界面对应的图片

        View view = weakReferenceView.getRootView();
        // The drawing cache stays enabled after this call. The returned bitmap is the view's own
        // cache bitmap, not a copy.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        if (bitmap == null) {
            return null;
        } else {
            return bitmap;
        }
    }
}
