/*
 * Changes one field of a user's profile by posting the uid, a field name and its new value to
 * Constant.url_userinfo_edit. The reply is reported to the listener given at construction.
 * receiveData merges the three values with MergeNetAskUtil into the body string and sends it
 * through HttpLoader. The reply is parsed as a UserInfoEditBean and routed by its head code to
 * onSuccess with the page argument or to onError.
 */
package com.eltera.qingwenzhen.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.Constant;
import com.eltera.lib_base.base_utils.MergeNetAskUtil;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.bean.UserInfoEditBean;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.HashMap;
import java.util.Map;

public class UserInfoEditModel implements BaseNetModel {
    private HttpLoader httpLoader;
    private OnNetLoadedListener listener;

    public UserInfoEditModel(OnNetLoadedListener listener) {
        httpLoader = new HttpLoader();
        this.listener = listener;
    }

    /**
     * params must hold uid, field name and value in that order, or indexing throws
     * ArrayIndexOutOfBoundsException; a null array sends nothing. Each call carries exactly one
     * name and value pair, so changing two fields needs two calls.
     */
    @Override
    public void receiveData(final int page, String... params) {
        if (params != null) {
            // 地址
            String url = Constant.url_userinfo_edit;
            // 添加参数
            Map<String, String> paramsKeyValue = new HashMap<>();
            paramsKeyValue.put("uid", params[ 0 ]);
            paramsKeyValue.put("field_name", params[ 1 ]);
            paramsKeyValue.put("filed_value", params[ 2 ]);
            // The three values go into the map as given, with no checks for null or empty strings
            // before merging.
            String json = MergeNetAskUtil.mergeNetAskMain(paramsKeyValue);
            MyLog.d("lrmnet", "json=" + json);
            httpLoader.postAsyncRaw(url, new OnIOSHttpLoaderCallBackImpl<UserInfoEditBean>
                    (listener) {
                @Override
                public void onResponse(String strResponse, UserInfoEditBean response) {
                    // The head is not read until the base-class null check returns true.
                    if (checkResponseIsNotNull(response)) {
                        String ecode = response.getHead().getResp_code();
                        if (StringUtils.isNotEmpty(ecode)) {
                            // Only the exact code "000" reaches onSuccess.
                            if (ecode.equals("000")) {
                                UserInfoEditModel.this.listener.onSuccess(page, response);
                            } else {
                                // A different non-empty code is logged under lrmnet, and its
                                // resp_msg is passed to onError.
                                MyLog.e("lrmnet", "error=" + response.getHead().getResp_msg());
                                UserInfoEditModel.this.listener.onError(response.getHead().getResp_msg());
                            }
                        } else {
                            // A missing or empty head code, as isNotEmpty judges it, is reported
                            // as the noData string.
                            UserInfoEditModel.this.listener.onError(UIUtils.getString(R.string.noData));
                        }
                    }
                }
            }, json);
        }
    }
}
