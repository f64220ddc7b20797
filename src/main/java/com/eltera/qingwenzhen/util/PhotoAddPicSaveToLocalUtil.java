/*
 * Writes the app's add-photo drawable to a PNG file in the cache folder so it can be used by path,
 * and creates the folder chain it needs. getPhotoAddPicPath returns the fixed path and saves the
 * image first when the file is missing, so callers do not need to call save themselves. save runs
 * createDir, decodes the resource and hands the bitmap to saveBitmapToFile at full quality. It
 * reports false when the decode fails or writing throws an IOException.
 */
package com.eltera.qingwenzhen.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.eltera.qingwenzhen.R;
import com.vdolrm.lrmutils.FileUtils.FileUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 描述     : 把添加照片的图片资源保存到本地
 */

public class PhotoAddPicSaveToLocalUtil {
    /**
     * Folder and name are joined by plain concatenation, so this constant must end with a
     * separator for the file to land inside the folder.
     */
    private static final String path = com.eltera.lib_base.base_utils.Constant.mulu_file_cache;//文件路径
    private static final String fileName = "addPhotoPic.png";//文件名称

    public static boolean save() {
        boolean isSuccess = false;
        createDir();
        Bitmap bm = BitmapFactory.decodeResource(UIUtils.getResources(),
                R.drawable.addphoto);
        try {
            isSuccess=saveBitmapToFile(path, bm, fileName, false, 100);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    public static String getPhotoAddPicPath() {
        String paths=path + fileName;
        if(!FileUtil.isFileExists(paths)){
            // The path is returned whatever save reports, so callers get the same string even when
            // the file could not be written.
            save();
        }
        return paths;
    }

    public static void createDir() {
        /**
         * 创建文件夹
         */
        //创建根目录
        File dirFirstFile = new File(com.eltera.lib_base.base_utils.Constant.mulu_root);
        // Folders are made parent before child, one level at a time, because mkdir does not create
        // missing parents.
        if (!dirFirstFile.exists()) {
            dirFirstFile.mkdir();
        }
        File dirFirstFile41 = new File(com.eltera.lib_base.base_utils.Constant.mulu_lrmutils);
        if (!dirFirstFile41.exists()) {
            dirFirstFile41.mkdir();
        }
        File dirFirstFile42 = new File(com.eltera.lib_base.base_utils.Constant.mulu_lrmutils_cache);
        if (!dirFirstFile42.exists()) {
            dirFirstFile42.mkdir();
        }
        //创建 Constant.mulu_file_cache 文件夹
        File dirFirstFile4 = new File(com.eltera.lib_base.base_utils.Constant.mulu_file_cache);
        if (!dirFirstFile4.exists()) {
            dirFirstFile4.mkdir();
        }
        try {
            // createNewFile returns false when .nomedia already exists, so bb is true only on the
            // run that first creates it.
            boolean bb = new File(com.eltera.lib_base.base_utils.Constant.mulu_file_cache, ".nomedia").createNewFile();//可以防止图片在手机插上电脑后显示在相册中
            MyLog.d("lrm", "bb=" + bb);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 功能描述：把Bitmap写到指定路径的文件
     *
     * @param path               文件所在的文件夹
     * @param bm                 bitmap对象
     * @param fileName           文件名称
     * @param isfileNameAFullName 参数fileName是否是一个全路径的文件名，true表示不需要参数path， false表示参数fileName是个相对路径并需要path指定文件的路径
     * @param quality            质量
     * @throws IOException
     */
    private static boolean saveBitmapToFile(String path, Bitmap bm, String fileName,
                                            boolean isfileNameAFullName, int quality)
            throws IOException {
        boolean isSuccess = false;
        // A null bitmap or a quality outside 0 to 100 returns false before anything touches the
        // disk.
        if (bm == null || quality < 0 || quality > 100) {
            return isSuccess;
        }
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        File myCaptureFile = null;
        // When isfileNameAFullName is true, path only decides which folder is created above, and
        // the file is opened from fileName alone.
        if (isfileNameAFullName) {
            myCaptureFile = new File(fileName);
        } else {
            myCaptureFile = new File(path + fileName);
        }
        if (myCaptureFile != null) {
            BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(myCaptureFile));
            if (bos == null || bm == null) {
                return isSuccess;
            }
            // PNG is lossless, so the quality value does not change the written image.
            bm.compress(Bitmap.CompressFormat.PNG, quality, bos);
            bos.flush();
            bos.close();
            isSuccess = true;
        }
        return isSuccess;
    }

}
