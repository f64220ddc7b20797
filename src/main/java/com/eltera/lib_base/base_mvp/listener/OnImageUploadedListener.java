/*
 * Callbacks for an image upload, each carrying the image path together with either the typed
 * response and MD5, or head and body errors.
 */
package com.eltera.lib_base.base_mvp.listener;

public interface OnImageUploadedListener<T> {
    void onSuccess(int success, T response, String imagePath, String imageMD5);

    void onError(String headError, String bodyError, String imagePath);
}
