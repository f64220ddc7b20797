/*
 * File helpers that check whether a path exists, create directories, and write a Bitmap to disk in
 * a format chosen from the file name.
 */
package com.vdolrm.lrmutils.FileUtils;

import android.graphics.Bitmap;

import com.vdolrm.lrmutils.OtherUtils.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    public static boolean isFileExists(String path) {
        return StringUtils.isNotEmpty(path) && new File(path).exists();
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    /**
     * 目录不存在时创建
     */
    public static boolean createFileDirectory(String dir) {
        File file = new File(dir);
        // Returns true when the directory already exists or was created. It returns false if the
        // path is held by a plain file.
        return file.isDirectory() || file.mkdirs();
    }

    /**
     * 保存图片到文件，文件名以 .png 结尾时存为 PNG，否则存为 JPEG
     *
     * @param isFileNameAFullName fileName 是否为完整路径，否则保存到 dir 下
     * @param quality             0-100
     */
    public static boolean saveBitmapToFile(String dir, Bitmap bm, String fileName, boolean isFileNameAFullName, int quality) throws IOException {
        // Invalid input is rejected before anything on disk is touched.
        if (bm == null || quality < 0 || quality > 100) {
            return false;
        }
        createFileDirectory(dir);
        // dir is still created even when fileName is a full path that does not use it.
        File file = isFileNameAFullName ? new File(fileName) : new File(dir, fileName);
        // The suffix check ignores case, so photo.PNG is written as PNG. PNG output ignores
        // quality.
        Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        FileOutputStream fos = new FileOutputStream(file);
        try {
            boolean result = bm.compress(format, quality, fos);
            fos.flush();
            return result;
        } finally {
            fos.close();
        }
    }
}
