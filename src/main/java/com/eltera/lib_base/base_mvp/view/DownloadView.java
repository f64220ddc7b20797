/*
 * Download callbacks: start, progress with total and current, then an error message or the saved
 * path.
 */
package com.eltera.lib_base.base_mvp.view;

public interface DownloadView {
    void onDownLoadStart();
    void onDownLoading(long total, long current, boolean isDownloading);
    void onDownloadError(String ex);
    void onDownloadSuccess(String path);
}
