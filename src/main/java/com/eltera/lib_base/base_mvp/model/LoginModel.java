/*
 * Sends a phone number and code as a login request and hands the parsed reply to an
 * OnNetLoadedListener. receiveData builds a parameter map and turns it into a request body with
 * MergeNetAskUtil. It then posts that body asynchronously through the HttpLoader created in the
 * constructor. The response callback chooses between the listener's onSuccess and the base
 * callback's showEmessage.
 */
package com.eltera.lib_base.base_mvp.model;

import com.eltera.lib_base.base_bean.LoginBean;
import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.Constant;
import com.eltera.lib_base.base_utils.MergeNetAskUtil;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录
 */

public class LoginModel implements BaseNetModel {
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader;

    public LoginModel(OnNetLoadedListener listener) {
        this.listener = listener;
        httpLoader = new HttpLoader();
    }

    @Override
    public void receiveData(final int page, String... datas) {
        // At least two entries are needed; a null array or a null first or second entry returns at
        // once, with no request and no callback.
        if (datas == null || datas[0] == null || datas[1] == null) return;

        //组装参数
        Map<String, String> map = new HashMap<>();
        map.put("phone", datas[0]);
        map.put("code", datas[1]);
        String url = Constant.url_login;
        // The map becomes the raw body text, passed as the last argument of postAsyncRaw.
        String json = MergeNetAskUtil.mergeNetAskMain(map);
        httpLoader.postAsyncRaw(url, new OnIOSHttpLoaderCallBackImpl<LoginBean>(listener) {
            @Override
            public void onResponse(String strResponse, LoginBean response) {
                // checkResponseIsNotNull comes from the callback base class; nothing further runs
                // when it returns false.
                if (checkResponseIsNotNull(response)) {
                    String ecode = response.getHead().getResp_code();
                    if (StringUtils.isNotEmpty(ecode)) {
                        // Only the exact code "000" with a non-null body reaches onSuccess; an
                        // empty code, any other code or a missing body all go to showEmessage.
                        if (ecode.equals("000")) {
                            LoginBean.BodyBean data = response.getBody();
                            if (data != null) {
                                // The whole LoginBean, not just its body, goes back along with the
                                // unchanged page value.
                                LoginModel.this.listener.onSuccess(page, response);
                            } else {
                                showEmessage(response);
                            }
                        } else {
                            showEmessage(response);
                        }
                    } else {
                        showEmessage(response);
                    }
                }
            }

            @Override
            public void onErrorGsonException(String response, Exception e) {
                // Defers entirely to the base callback's handling of a parse failure.
                super.onErrorGsonException(response, e);
            }
        }, json);

    }
}
