/*
 * Sends a registration request made of phone, code and four profile fields, and reports the parsed
 * RegisterBean to an OnNetLoadedListener. receiveData maps the varargs to named keys and merges
 * them into a body with MergeNetAskUtil. It posts that body asynchronously through the HttpLoader
 * made in the constructor. The callback then picks onSuccess or showEmessage from the response
 * head code and body.
 */
package com.eltera.lib_base.base_mvp.model;

import com.eltera.lib_base.base_bean.LoginBean;
import com.eltera.lib_base.base_bean.RegisterBean;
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
 * 注册
 */

public class RegisterModel implements BaseNetModel {
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader;

    public RegisterModel(OnNetLoadedListener listener) {
        this.listener = listener;
        httpLoader = new HttpLoader();
    }

    @Override
    public void receiveData(final int page, String... datas) {
        // Only the first two entries are null-checked, but entries 0 to 5 are read, so the caller
        // must pass at least six values in key order.
        if (datas == null || datas[0] == null || datas[1] == null) return;

        //组装参数
        Map<String, String> map = new HashMap<>();
        map.put("phone", datas[0]);
        map.put("code", datas[1]);
        // Entries 2 to 5 (nickname, sex, birthday, avator) go into the map exactly as given, null
        // included.
        map.put("nickname", datas[2]);
        map.put("sex", datas[3]);
        map.put("birthday", datas[4]);
        map.put("avator", datas[5]);

        String url = Constant.url_register;
        // The merged string is sent as the raw body by postAsyncRaw.
        String json = MergeNetAskUtil.mergeNetAskMain(map);
        httpLoader.postAsyncRaw(url, new OnIOSHttpLoaderCallBackImpl<RegisterBean>(listener) {
            @Override
            public void onResponse(String strResponse, RegisterBean response) {
                if (checkResponseIsNotNull(response)) {
                    String ecode = response.getHead().getResp_code();
                    if (StringUtils.isNotEmpty(ecode)) {
                        // Success needs the code "000" and a non-null body; every other case,
                        // including an empty code, goes to showEmessage.
                        if (ecode.equals("000")) {
                            LoginBean.BodyBean data = response.getBody();
                            if (data != null) {
                                // The listener receives the whole RegisterBean together with the
                                // page value it was called with.
                                RegisterModel.this.listener.onSuccess(page, response);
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
        }, json);

    }
}
