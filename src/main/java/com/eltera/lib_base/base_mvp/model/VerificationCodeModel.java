/*
 * Requests a verification code for a phone number and reports the parsed reply to an
 * OnNetLoadedListener. The phone number is merged into a body and posted asynchronously through
 * the HttpLoader built in the constructor. In the callback, code "000" leads to onSuccess with the
 * whole bean, and any other non-empty code goes to showEmessage with a fixed failure string. An
 * empty code is sent to the listener's onError with the noData text.
 */
package com.eltera.lib_base.base_mvp.model;

import com.eltera.lib_base.R;
import com.eltera.lib_base.base_bean.VerivicationCodeBean;
import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.Constant;
import com.eltera.lib_base.base_utils.MergeNetAskUtil;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取验证码
 */

public class VerificationCodeModel implements BaseNetModel {
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader;

    public VerificationCodeModel(OnNetLoadedListener listener) {
        this.listener = listener;
        httpLoader = new HttpLoader();
    }

    @Override
    public void receiveData(final int page, String... datas) {
        // Only the first entry is read; a null array or a null first entry returns with no request
        // and no callback.
        if (datas == null || datas[0] == null ) return;
        //组装参数
        Map<String, String> map = new HashMap<>();
        map.put("phone", datas[0]);
        String url = Constant.url_sns;
        String json = MergeNetAskUtil.mergeNetAskMain(map);
        httpLoader.postAsyncRaw(url, new OnIOSHttpLoaderCallBackImpl<VerivicationCodeBean>(listener) {
            @Override
            public void onResponse(String strResponse, VerivicationCodeBean response) {
                if (checkResponseIsNotNull(response)) {
                    String ecode = response.getHead().getResp_code();
                    if (StringUtils.isNotEmpty(ecode)) {
                        // On "000" the listener receives the whole bean whatever the body's code
                        // field holds.
                        if (ecode.equals("000")) {
                            String data = response.getBody().getCode();
                            if (StringUtils.isEmpty(data)) {
                            }
                            VerificationCodeModel.this.listener.onSuccess(page, response);
                        } else {
                            // Besides the response, showEmessage receives the failVerificationCode
                            // string resource for this case.
                            showEmessage(response, UIUtils.getString(R.string.failVerificationCode));
                        }
                    } else {
                        // Unlike the login and register models, an empty code skips showEmessage
                        // and calls the listener's onError directly with the noData text.
                        VerificationCodeModel.this.listener.onError(UIUtils.getString(R.string.noData));
                    }
                }
            }
        }, json);

    }
}
