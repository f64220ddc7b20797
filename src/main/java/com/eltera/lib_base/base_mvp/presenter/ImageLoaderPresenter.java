package com.eltera.lib_base.base_mvp.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.eltera.lib_base.base_mvp.model.ImageLoaderModel;

import java.io.File;
import java.lang.ref.WeakReference;

/*
  图片加载逻辑处理
 */
public class ImageLoaderPresenter {

    /**
     * One shared instance; its model keeps the context given on the first call.
     */
    private static ImageLoaderPresenter instance;

    private ImageLoaderModel imageLoaderModel;

    private ImageLoaderPresenter(Context context) {
        imageLoaderModel = new ImageLoaderModel(context);
    }

    /**
     * Only the first call's context is used. Once the instance exists, later contexts are ignored.
     */
    public static ImageLoaderPresenter getInstance(Context context) {
        WeakReference<Context> weakReference = new WeakReference<Context>(context);
        if (instance == null) {
            synchronized (ImageLoaderPresenter.class) {
                if (instance == null) {
                    instance = new ImageLoaderPresenter(weakReference.get());
                }
            }
        }
        return instance;
    }

    /**
     *
     * @param url  string:图片网络地址url/图片本地路径
     * @param imageView
     */
    public void load(String url, ImageView imageView) {
        // Each overload fills one more default and delegates. load(url, view) ends as load(url,
        // false, view, false, true, false, 0, 0, false, true): isLocialFile false, isCircle false,
        // isFit true, isNoMemoryCache false, resize 0 by 0, isCompress false, isPlaceHolder true.
        load(url, imageView, false);
    }

    /**
     *
     * @param url  string:图片网络地址url/图片本地路径
     * @param imageView
     * @param isCircle
     */
    public void load(String url, ImageView imageView, boolean isCircle) {
        load(url, imageView, isCircle, true);
    }

    /**
     *
     * @param url  string:图片网络地址url/图片本地路径
     * @param imageView
     * @param isCircle
     * @param isFit
     */
    public void load(String url, ImageView imageView, boolean isCircle, boolean isFit) {
        load(url, imageView, isCircle, isFit, false);
    }

    /**
     *
     * @param url  string:图片网络地址url/图片本地路径
     * @param imageView
     * @param isCircle
     * @param isFit
     * @param isNoMemoryCache
     */
    public void load(String url, ImageView imageView, boolean isCircle, boolean isFit, boolean isNoMemoryCache) {
        load(url, imageView, isCircle, isFit, isNoMemoryCache, 0, 0);
    }

    /**
     *
     * @param url  string:图片网络地址url/图片本地路径
     * @param imageView
     * @param isCircle
     * @param isFit
     * @param isNoMemoryCache
     * @param resizeW
     * @param resizeH
     */
    public void load(String url, ImageView imageView, boolean isCircle, boolean isFit, boolean isNoMemoryCache, int resizeW, int resizeH) {
        load(url, imageView, isCircle, isFit, isNoMemoryCache, resizeW, resizeH, false);
    }

    /**
     *
     * @param url  string:图片网络地址url/图片本地路径
     * @param imageView
     * @param isCircle
     * @param isFit
     * @param isNoMemoryCache
     * @param resizeW
     * @param resizeH
     * @param isCompress
     */
    public void load(String url, ImageView imageView, boolean isCircle, boolean isFit, boolean isNoMemoryCache, int resizeW, int resizeH, boolean isCompress) {
        // Routes through the overload with isLocialFile set to false.
        load(url, false, imageView, isCircle, isFit, isNoMemoryCache, resizeW, resizeH, isCompress);
    }

    /**
     *
     * @param url
     * @param isLocialFile  加载本地文件
     * @param imageView
     * @param isCircle
     * @param isFit
     * @param isNoMemoryCache
     * @param resizeW
     * @param resizeH
     * @param isCompress
     */
    public void load(String url, boolean isLocialFile, ImageView imageView, boolean isCircle, boolean isFit, boolean isNoMemoryCache, int resizeW, int resizeH, boolean isCompress) {
        load(url, isLocialFile, imageView, isCircle, isFit, isNoMemoryCache, resizeW, resizeH, isCompress, true);
    }

    /**
     *
     * @param url
     * @param isLocialFile  加载本地文件
     * @param imageView
     * @param isCircle
     * @param isFit
     * @param isNoMemoryCache
     * @param resizeW
     * @param resizeH
     * @param isCompress
     * @param isPlaceHolder
     */
    public void load(String url, boolean isLocialFile, ImageView imageView, boolean isCircle, boolean isFit, boolean isNoMemoryCache, int resizeW, int resizeH, boolean isCompress, boolean isPlaceHolder) {
        // Every load overload ends here; only this call reaches the model.
        imageLoaderModel.load(url, isLocialFile, imageView, isCircle, isFit, isNoMemoryCache, resizeW, resizeH, isCompress, isPlaceHolder);
    }

    /**
     * newSize is passed to the model as given.
     */
    public Bitmap getImage(File file, int[] newSize) {
        return imageLoaderModel.getImage(file, newSize);
    }

    public Bitmap getImage(String url, int[] newSize) {
        return imageLoaderModel.getImage(url, newSize);
    }
}
