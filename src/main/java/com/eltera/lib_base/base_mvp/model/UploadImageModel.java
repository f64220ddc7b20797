/*
 * Compresses a local image on a background thread and uploads the compressed copy as a multipart
 * "file" part with a "type" parameter. receiveData checks that the file exists, then
 * RxJavaUtil.threadLoad runs onBackGround to scale and save a JPEG into the picture cache
 * directory. onLoadOver passes the new path to upload, which sends it through an Uploader.
 * Listener callbacks carry both the original path and the compressed path, which is empty for
 * local failures. On each path here, after the listener call, an optional subscriber is completed.
 */
package com.eltera.lib_base.base_mvp.model;

import android.graphics.Bitmap;

import com.eltera.lib_base.R;
import com.eltera.lib_base.base_bean.UploadImageBean;
import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnImageUploadedListener;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_utils.Constant;
import com.eltera.lib_base.base_utils.ImageCompressUtil;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.eltera.lib_base.base_utils.OpenSourceUtils.Uploader;
import com.vdolrm.lrmutils.FileUtils.FileUtil;
import com.vdolrm.lrmutils.FileUtils.StorageUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OpenSourceUtils.net.download.OSIHttpDownloadCallBack;
import com.vdolrm.lrmutils.OpenSourceUtils.net.upload.OSBaseUpLoadPresenter;
import com.vdolrm.lrmutils.OtherUtils.Md5Util;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * 上传图片处理
 */

public class UploadImageModel implements BaseNetModel {
    private OnImageUploadedListener listener;
    private OSBaseUpLoadPresenter uploader;
    /**
     * Optional; when set through setSubscriber, onCompleted is called on it once an upload attempt
     * ends in success, error or local failure.
     */
    private Subscriber<? super Object> subscriber;

    public UploadImageModel(OnImageUploadedListener listener) {
        this.listener = listener;
        this.uploader = new Uploader();
    }

    public Subscriber<? super Object> getSubscriber() {
        return subscriber;
    }

    public void setSubscriber(Subscriber<? super Object> subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void receiveData(final int page, String... datas) {
        // datas[0] is the source image path and datas[1] the "type" parameter value; only the
        // first is null-checked, and a missing file goes straight to onLocalFail.
        if (datas == null || datas[0] == null) return;
        final File file = new File(datas[0]);
        boolean isExiests = FileUtil.isFileExists(file);
        MyLog.d("lrmnet", "上传时文件是否存在 " + isExiests + ",path=" + file.getAbsolutePath());
        if (isExiests) {
            //组装参数
            final Map<String, String> map = new HashMap<>();
            map.put("type", datas[1]);

            RxJavaUtil.threadLoad(file, new RxJavaUtil.RxThreadLoadCallBack<String>() {
                @Override
                public String onBackGround() {
                    // Target dimensions computed from the source file; they drive the decode size
                    // in getImage below.
                    int[] newSize = ImageCompressUtil.getImageScaleNum(file);
                    String newPaht = "";
                    String dir = Constant.getPicCacheDir(UIUtils.getContext());
                    // Combining the MD5 of the source file name with the current milliseconds
                    // gives repeated uploads of one file distinct cache files, for example
                    // compress_<md5>_<millis>.jpg in the cache directory.
                    newPaht = dir + StorageUtil.getItalicLine() + "compress_" + Md5Util.getMD5(file.getName()) + "_" + System.currentTimeMillis() + ".jpg";
                    boolean isSaveSus = false;

                    Bitmap bm = ImageLoaderPresenter.getInstance(UIUtils.getContext()).getImage(file, newSize);
                    try {
                        // An IOException or RuntimeException while saving leaves isSaveSus false,
                        // so the empty path returned below tells onLoadOver that compression
                        // failed.
                        isSaveSus = FileUtil.saveBitmapToFile(dir, bm, newPaht, true, Constant.imageUploadQuality);
                    } catch (IOException | RuntimeException e) {
                        e.printStackTrace();
                    }finally {
                        // The bitmap is freed whether or not saving succeeded, once the file write
                        // has finished or failed.
                        if (bm != null) bm.recycle();
                    }

                    return isSaveSus ? newPaht : "";
                }

                @Override
                public void onLoadOver(final String newPaht) {
                    if (StringUtils.isNotEmpty(newPaht)) {
                        MyLog.d("保存到缓存路径 " + newPaht);
                        // The original path goes along with the compressed file so every upload
                        // callback can report both.
                        upload(Constant.url_uploadFile_image, file.getAbsolutePath(), new File(newPaht), "file", page, map);
                    } else {
                        MyLog.e("路径为空 " + MyLog.printSimpleBaseInfo());
                        onLocalFail(file.getAbsolutePath());
                    }
                }

                @Override
                public void onLoadError(Throwable e) {
                    // An exception thrown inside the background work ends the same way as a failed
                    // save.
                    onLocalFail(file.getAbsolutePath());
                }
            });
        } else {
            onLocalFail(file.getAbsolutePath());
        }
    }

    /**
     * 文件不存在或压缩失败时，与上传失败一样回调并结束，等待中的页面才能提示重新上传
     */
    private void onLocalFail(String oldPath) {
        // The compressed path is passed as empty because no uploadable copy exists.
        if (listener != null) {
            listener.onError(UIUtils.getString(R.string.uploadFail), oldPath, "");
        }
        if (subscriber != null) {
            subscriber.onCompleted();
        }
    }

    /**
     * 上传图片
     */
    private void upload(String url, final String oldPath, final File file, String fileKey, final int page, Map<String, String> params) {
        MyLog.d("lrmnet", " 准备上传 upload() called with: url = [" + url + "], file = [" + file + "], fileKey = [" + fileKey + "], page = [" + page + "]");

        // onLoading only logs progress; the remaining callbacks end the attempt.
        uploader.upload(url, new OSIHttpDownloadCallBack<UploadImageBean>() {
            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                MyLog.d("lrmnet", file.getAbsolutePath() + ",onLoading() called with: total = [" + total + "], current = [" + current + "], isUploading = [" + isUploading + "]");
            }

            @Override
            public void onException(Exception e) {
                MyLog.e("lrmnet", file.getAbsolutePath() + ",e=" + e.getMessage() + MyLog.printSimpleBaseInfo());

                // An exception reports the generic uploadFail text, while onError below forwards
                // the message it receives.
                if (listener != null) {
                    listener.onError(UIUtils.getString(R.string.uploadFail), oldPath, file.getAbsolutePath());
                }

                if (subscriber != null) {
                    subscriber.onCompleted();
                }
            }

            @Override
            public void onError(String errorMsg) {
                MyLog.e("lrmnet", file.getAbsolutePath() + ",errorMsg=" + errorMsg + MyLog.printSimpleBaseInfo());
                if (listener != null) {
                    listener.onError(errorMsg, oldPath, file.getAbsolutePath());
                }

                if (subscriber != null) {
                    subscriber.onCompleted();
                }
            }

            @Override
            public void onResponse(String strResponse, UploadImageBean response) {
                MyLog.d("lrmnet", file.getAbsolutePath() + ",response=" + response);

                if (response != null) {
                    UploadImageBean.BodyBean edata = response.getBody();

                    // Success needs both a response and a body; only the body, with both paths,
                    // goes to onSuccess, and either missing part reports the noData text.
                    if (edata != null) {
                        MyLog.d("lrmnet", "上传成功:" + file.getAbsolutePath() + ",response=" + edata.getFileurl());
                        listener.onSuccess(page, edata, oldPath, file.getAbsolutePath());
                    } else {
                        listener.onError(UIUtils.getString(R.string.noData), oldPath, file.getAbsolutePath());
                    }
                } else {
                    listener.onError(UIUtils.getString(R.string.noData), oldPath, file.getAbsolutePath());
                }

                // The subscriber completes after whichever listener call was made.
                if (subscriber != null) {
                    subscriber.onCompleted();
                }
            }

        }, file, fileKey, params);
    }

}
