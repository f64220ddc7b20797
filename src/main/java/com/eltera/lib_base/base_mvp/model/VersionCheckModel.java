/*
 * Fetches the app version-check endpoint with HttpLoader.load, sending no parameters, and passes
 * only the data part of the reply to the listener. The integer status chooses the outcome: 1 with
 * data calls onSuccess, 0 does nothing, and any other value goes to showEmessage.
 */
package com.eltera.lib_base.base_mvp.model;

import com.eltera.lib_base.base_bean.VersionCheckBean;
import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.Constant;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;

/**
 * 检测app版本
 */

public class VersionCheckModel implements BaseNetModel {
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader;

    public VersionCheckModel(OnNetLoadedListener listener) {
        this.listener = listener;
        httpLoader = new HttpLoader();
    }

    @Override
    public void receiveData(final int page, String... datas) {
        // datas is not used; page is only echoed back on success.
        String url = Constant.url_version_check;
        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<VersionCheckBean>(listener) {
            @Override
            public void onResponse(String strResponse, VersionCheckBean response) {
                if (checkResponseIsNotNull(response)) {
                    int status = response.getStatus();
                    // This reply is judged by an integer status rather than the head code checked
                    // by the other models.
                    if (status == 1) {
                        //成功
                        VersionCheckBean.DataEntity data = response.getData();
                        if (data != null) {
                            // The listener receives the DataEntity, not the whole
                            // VersionCheckBean.
                            VersionCheckModel.this.listener.onSuccess(page, data);
                        }
                    } else if (status == 0) {
                        //状态为0时不处理
                    } else {
                        showEmessage(response);
                    }
                }
            }
        });

    }
}
