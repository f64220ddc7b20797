package com.eltera.lib_base.base_mvp.view;

import com.eltera.lib_base.base_mvp.BaseNetView;

public interface UploadImageView<T> extends BaseNetView<T> {


    /**
     * The result comes back with its url and the caller's requestFlag and flag.
     */
    void showData(int requestFlag, T data, String url, String flag);

    void showError(String url, String responseCode, String responseErrorMSG);

}
