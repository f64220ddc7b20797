/*
 * Deletes a single file, or empties a directory while keeping the directory itself, by recursing
 * depth first.
 */
package com.vdolrm.lrmutils.FileUtils;

import com.vdolrm.lrmutils.OtherUtils.StringUtils;

import java.io.File;

public class FileDeleteUtil {

    /**
     * 删除文件；是目录时删除其中的全部内容，目录本身保留
     */
    public static void DeleteFile(String path) {
        if (StringUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        // For a directory only the contents are removed, so calling DeleteFile on a cache folder
        // leaves the folder empty.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteAll(child);
                }
            }
        } else {
            file.delete();
        }
    }

    /**
     * Children are deleted first because File.delete fails on a directory that is not empty. A
     * null listFiles result is skipped.
     */
    private static void deleteAll(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteAll(child);
                }
            }
        }
        file.delete();
    }
}
