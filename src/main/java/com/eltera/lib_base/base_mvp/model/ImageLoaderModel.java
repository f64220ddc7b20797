/*
 * Loads images into ImageViews through Picasso, and offers blocking fetches plus tag-based pause,
 * resume and cancel. load turns its flags into one Picasso request, covering the source, the
 * placeholder and error drawables, and either a circle transform or RGB_565 decoding. It also sets
 * memory-cache skipping and sizes the image by explicit resize, fit, or a size computed from a
 * local file. Every request is tagged with the context, so pauseTag, resumeTag and cancelTag given
 * that context act on all of them. The context is held weakly, and load falls back to the
 * ImageView's own context once it is cleared.
 */
package com.eltera.lib_base.base_mvp.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.eltera.lib_base.R;
import com.eltera.lib_base.base_utils.ImageCompressUtil;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.eltera.lib_base.base_widght.CircleTransform;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.vdolrm.lrmutils.FileUtils.FileUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class ImageLoaderModel {
    private WeakReference<Context> weakContext;

    public ImageLoaderModel(Context context) {
        this.weakContext = new WeakReference<>(context);
    }

    /**
     * A null ImageView does nothing. An empty url sets the circular or plain default drawable
     * directly, without Picasso. A local path whose file is missing only logs and leaves the view
     * unchanged.
     */
    public void load(String url, boolean isLocialFile, final ImageView imageView, boolean isCircle, boolean isFit, boolean isNoMemoryCache, int resizeW, int resizeH, boolean isCompress, boolean isPlaceHolder) {
        if (imageView != null) {
            Context context = weakContext.get();
            if (context == null) {
                context = imageView.getContext();
            }
            if (StringUtils.isEmpty(url)) {
                if (isCircle) {
                    imageView.setImageResource(R.drawable.default_picasso_circle);
                } else {
                    imageView.setImageResource(R.drawable.default_picasso);
                }
            } else {
                RequestCreator requestCreator;
                if (isLocialFile) {
                    File file = new File(url);
                    if (FileUtil.isFileExists(file)) {
                        requestCreator = Picasso.with(context).load(file);
                    } else {
                        MyLog.e("file is not exists " + MyLog.printSimpleBaseInfo());
                        return;
                    }
                } else {
                    requestCreator = Picasso.with(context).load(url);
                }
                if (isPlaceHolder) {
                    if (isCircle) {
                        requestCreator.placeholder(R.drawable.default_picasso_circle);
                    } else {
                        requestCreator.placeholder(R.drawable.default_picasso);
                    }
                }
                if (isCircle) {
                    requestCreator.error(R.drawable.default_picasso_circle);
                } else {
                    requestCreator.error(R.drawable.default_picasso);
                }
                requestCreator.tag(context);
                if (isCircle) {
                    requestCreator.transform(new CircleTransform());
                } else {
                    // Non-circle images decode as RGB_565, which drops alpha and uses half the
                    // memory per pixel of ARGB_8888.
                    requestCreator.config(Bitmap.Config.RGB_565);
                }
                if (isNoMemoryCache) {
                    requestCreator.skipMemoryCache();
                }
                // Two positive sizes add centerCrop before resize. A single positive size, such as
                // resizeW 200 with resizeH 0, resizes without a crop.
                if (resizeW > 0 || resizeH > 0) {
                    if (resizeW > 0 && resizeH > 0) {
                        requestCreator.centerCrop();
                    }
                    requestCreator.resize(resizeW, resizeH);
                } else {
                    // Compressing a local file sets its own size below, which fit cannot go with
                    if (isFit && !(isCompress && isLocialFile)) {
                        requestCreator.fit();
                    }
                }
                // Compression applies only to local files that exist; URLs and missing files load
                // with the request as already configured.
                if (isCompress) {
                    if (isLocialFile) {
                        final File file = new File(url);
                        if (FileUtil.isFileExists(file)) {
                            final RequestCreator creator = requestCreator;
                            // Work out the scaled size off the main thread, then load into the view
                            RxJavaUtil.threadLoadNoReturn(new RxJavaUtil.RxThreadLoadCallBack<Void>() {
                                @Override
                                public Void onBackGround() {
                                    // The result is read as width at index 0 and height at index
                                    // 1, and it replaces any explicit resize set above.
                                    int[] scaleNum = ImageCompressUtil.getImageScaleNum(file);
                                    creator.resize(scaleNum[0], scaleNum[1]);
                                    creator.centerCrop();
                                    return null;
                                }

                                @Override
                                public void onLoadOver(Void value) {
                                    // Runs after onBackGround, so the request already carries the
                                    // computed size when into starts it.
                                    if (creator != null) {
                                        if (imageView != null) {
                                            creator.into(imageView);
                                        }
                                    }
                                }

                                // A failed size step leaves the creator unchanged, so the file loads uncompressed
                                @Override
                                public void onLoadError(Throwable e) {
                                    creator.into(imageView);
                                }
                            });
                        } else {
                            MyLog.e("fill is not exist path=" + file.getAbsolutePath() + MyLog.printSimpleBaseInfo());
                            requestCreator.into(imageView);
                        }
                    } else {
                        requestCreator.into(imageView);
                    }
                } else {
                    requestCreator.into(imageView);
                }
            }
        }
    }

    /**
     * Blocks until Picasso decodes the file, so it must be called off the main thread. Returns
     * null for null arguments or on IOException; newSize gives width, then height.
     */
    public Bitmap getImage(File file, int[] newSize) {
        Bitmap bitmap = null;
        if (file != null && newSize != null) {
            try {
                bitmap = Picasso.with(weakContext.get())
                        .load(file)
                        .resize(newSize[0], newSize[1]).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * URL counterpart of getImage(File, int[]), with the same blocking and null rules; an empty
     * url returns null.
     */
    public Bitmap getImage(String url, int[] newSize) {
        Bitmap bitmap = null;
        if (!StringUtils.isEmpty(url) && newSize != null) {
            try {
                bitmap = Picasso.with(weakContext.get())
                        .load(url)
                        .resize(newSize[0], newSize[1]).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Does nothing once the weak context is cleared or when tag is null. Passing the context that
     * load used resumes every request load started with it.
     */
    public void resumeTag(Object tag) {
        if (weakContext != null && weakContext.get() != null) {
            if (tag != null) {
                Picasso.with(weakContext.get()).resumeTag(tag);
            }
        }
    }

    /**
     * Same guards as resumeTag; requests with this tag are held until resumeTag is called.
     */
    public void pauseTag(Object tag) {
        if (weakContext != null && weakContext.get() != null) {
            if (tag != null) {
                Picasso.with(weakContext.get()).pauseTag(tag);
            }
        }
    }

    /**
     * Same guards as resumeTag; cancelled requests with this tag never deliver to their views.
     */
    public void cancelTag(Object tag) {
        if (weakContext != null && weakContext.get() != null) {
            if (tag != null) {
                Picasso.with(weakContext.get()).cancelTag(tag);
            }
        }
    }
}
