/*
 * Reads only an image file's bounds and computes the width and height for a scaled-down copy,
 * returned as {width, height}. The dimensions are checked against three limits: a short-edge
 * target of 1280, a long-to-short ratio of 2, and a long-edge ceiling of 4000. The chosen factor
 * is stored in a Matrix and read back as its X scale. A null or missing file gives {0, 0}.
 * Otherwise ThreadUtil.checkNotMain runs before any file is decoded.
 */
package com.eltera.lib_base.base_utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.vdolrm.lrmutils.FileUtils.FileUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;

import java.io.File;

/**
 * 压缩工具
 */

public class ImageCompressUtil {

    //压缩标志
    private final static float cutValue = 1280;//短边最大值
    private final static float cutScale = 2f;//长/短最大比例
    private final static float cutValueMax = 4000;//长边最大值

    public static int[] getImageScaleNum(File file) {
        int[] bitmapSize;
        if (file == null || !FileUtil.isFileExists(file)) {
            bitmapSize = new int[2];
        } else {
            ThreadUtil.checkNotMain();
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;//只测量出图片的大小
            Bitmap newbm = BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
            float oldW = opts.outWidth;
            float oldH = opts.outHeight;
            // multiple is the long edge divided by 1280. For 3000x2000 it is 2.34375, so the image
            // needs scaling.
            float multiple = Math.max(oldW, oldH) / cutValue;
            // scale is the long-to-short ratio; 3000x2000 gives 1.5.
            float scale = (Math.max(opts.outWidth, opts.outHeight) * 1f) / (Math.min(opts.outWidth, opts.outHeight) * 1f);
            MyLog.d("原图宽为" + oldW + ",高为" + oldH + ",长短边比为" + scale);
            Matrix matrix = new Matrix();
            if (multiple <= 1) {//原图不超过最大值 缩放1倍
                matrix.postScale(1f, 1f);
            } else {//需要压缩的图片
                if (scale <= cutScale) {//长短边比例较小 max/cutValue倍
                    // When the ratio is 2 or less, the long edge is brought to 1280: 3000x2000
                    // becomes 1280x853.
                    matrix.postScale(1f / multiple, 1f / multiple);
                } else {
                    // An elongated image whose short edge is over 1280 has its short edge brought
                    // to 1280. For 6000x1500 the divisor is about 1.17, giving about 5120x1280.
                    if (Math.min(opts.outWidth, opts.outHeight) > cutValue) {//短边超过最大值 短/cutValue倍
                        float multipleMin = Math.min(opts.outWidth, opts.outHeight) / cutValue;
                        matrix.postScale(1f / multipleMin, 1f / multipleMin);
                    } else {
                        // If the short edge is at most 1280 but the long edge is 4000 or more, the
                        // long edge is capped at 4000. For 5000x1000 the divisor is 1.25, giving
                        // 4000x800.
                        if (Math.max(opts.outWidth, opts.outHeight) >= cutValueMax) {//长边超过极大值  长/cutValueMax倍
                            float multipleMax = Math.max(opts.outWidth, opts.outHeight) / cutValueMax;
                            matrix.postScale(1f / multipleMax, 1f / multipleMax);
                        } else {//短边小于最大值,但是长短边超过cutScale 1/1
                            // An elongated image within both limits, such as 3000x1000, keeps its
                            // full size.
                            matrix.postScale(1f, 1f);
                        }
                    }
                }
            }
            float[] value = new float[9];
            try {
                matrix.getValues(value);
                MyLog.d("新图为原图的" + value[0] + "倍");
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            // willScale is the divisor that was chosen: the reciprocal of the matrix X scale, and
            // 1 when nothing shrinks.
            float willScale = 1 / value[Matrix.MSCALE_X];
            MyLog.d("缩放倍数为" + willScale);
            opts.inSampleSize = (int) willScale;
            opts.inSampleSize = Math.max(opts.outWidth, opts.outHeight);
            opts.inJustDecodeBounds = false;
            Bitmap newbm2 = BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
            if (newbm2 != null) {
                MyLog.d(" 临时文件图宽" + newbm2.getWidth() + ",高" + newbm2.getHeight());
            }
            // The int cast truncates: 2000 / 2.34375 = 853.33 becomes 853.
            bitmapSize = new int[]{(int) (oldW / willScale), (int) (oldH / willScale)};
            MyLog.d(" 新图宽" + bitmapSize[0] + ",高" + bitmapSize[1]);
            // A decode with inJustDecodeBounds normally returns null, so newbm is usually null
            // here. Both bitmaps are checked before recycling.
            if (newbm != null) newbm.recycle();
            if (newbm2 != null) newbm2.recycle();
        }
        return bitmapSize;
    }
}
