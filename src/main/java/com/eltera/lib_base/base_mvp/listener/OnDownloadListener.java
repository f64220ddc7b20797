/*
 * Reports a download's start, its progress as total and current counts, a failure message, or the
 * file path on success.
 */
package com.eltera.lib_base.base_mvp.listener;

public interface OnDownloadListener {
    void onStartDownLoad();

    void onError(String errorMsg);

    void onLoading(long total, long current, boolean isUploading);

    void onSuccess(String filePath);
}
