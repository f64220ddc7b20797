package com.eltera.lib_base.base_mvp.view;

import com.eltera.lib_base.base_mvp.BaseNetView;

public interface UploadImageView<T> extends BaseNetView<T> {


    /**
     * The result comes back with the original file's path and the uploaded, compressed file's path.
     */
    void showData(int requestType, T data, String oldFilePath, String filePath);

    void showError(String error, String oldFilePath, String filePath);

}
