/*
 * Looks up a user's info by an id from another messaging account system and passes the reply,
 * parsed as a UserInfoBean, to the listener given at construction. receiveData maps that single id
 * into a body string with MergeNetAskUtil and posts it to Constant.url_userinfo_byimid through
 * HttpLoader. The callback checks the response head code and calls onSuccess with the page
 * argument, or onError.
 */
package com.eltera.qingwenzhen.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.Constant;
import com.eltera.lib_base.base_utils.MergeNetAskUtil;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.bean.UserInfoBean;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.HashMap;
import java.util.Map;

public class UserInfoByIMUidModel implements BaseNetModel {
    private HttpLoader httpLoader;
    private OnNetLoadedListener listener;

    public UserInfoByIMUidModel(OnNetLoadedListener listener) {
        httpLoader = new HttpLoader();
        this.listener = listener;
    }

    /**
     * Only params[0] is read and sent, and no uid is included in this request. An empty array
     * throws ArrayIndexOutOfBoundsException, and a null array sends nothing. page is only passed
     * back on success.
     */
    @Override
    public void receiveData(final int page, String... params) {
        if (params != null) {
            // 地址
            String url = Constant.url_userinfo_byimid;
            // 添加参数
            Map<String, String> paramsKeyValue = new HashMap<>();
            paramsKeyValue.put("easemobId", params[ 0 ]);
            String json = MergeNetAskUtil.mergeNetAskMain(paramsKeyValue);
            MyLog.d("lrmnet", "json=" + json);
            // The reply arrives in this callback and is delivered through the listener.
            httpLoader.postAsyncRaw(url, new OnIOSHttpLoaderCallBackImpl<UserInfoBean>(listener) {
                @Override
                public void onResponse(String strResponse, UserInfoBean response) {
                    // The head code is read only when checkResponseIsNotNull returns true.
                    if (checkResponseIsNotNull(response)) {
                        String ecode = response.getHead().getResp_code();
                        if (StringUtils.isNotEmpty(ecode)) {
                            // Exact "000" means success; anything else non-empty counts as an
                            // error.
                            if (ecode.equals("000")) {
                                UserInfoByIMUidModel.this.listener.onSuccess(page, response);
                            } else {
                                MyLog.e("lrmnet", "error=" + response.getHead().getResp_msg());
                                // The server message is logged under lrmnet and then passed to
                                // onError.
                                UserInfoByIMUidModel.this.listener.onError(response.getHead().getResp_msg());
                            }
                        } else {
                            // If the code fails isNotEmpty, the listener gets the noData string
                            // instead.
                            UserInfoByIMUidModel.this.listener.onError(UIUtils.getString(R.string.noData));
                        }
                    }
                }
            }, json);
        }
    }
}
