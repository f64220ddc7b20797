/*
 * Returns storage paths as absolute strings with no trailing separator.
 */
package com.vdolrm.lrmutils.FileUtils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtil {

    /**
     * 外部存储根目录，结尾不带 /
     */
    public static String getExternalRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * Returns File.separator, which is / on Android.
     */
    public static String getItalicLine() {
        return File.separator;
    }

    /**
     * 应用缓存目录，优先外部缓存，结尾不带 /
     */
    public static String getAppCachePath(Context context) {
        // The external cache can be null, for example when shared storage is unavailable, and the
        // internal cache is used instead.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }
}
