/*
 * Sends one real-name request for a user and reports the result to the OnNetLoadedListener given
 * to the constructor. receiveData packs its varargs into a map under the keys uid, realname,
 * idcard, frontimage and backimage. MergeNetAskUtil turns that map into the body string, and
 * HttpLoader posts it to Constant.url_realname. The reply is parsed as a RealnameBean, and the
 * code in its head decides whether the listener's onSuccess or onError is called.
 */
package com.eltera.qingwenzhen.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.Constant;
import com.eltera.lib_base.base_utils.MergeNetAskUtil;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.bean.RealnameBean;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.HashMap;
import java.util.Map;

public class RealnameModel implements BaseNetModel {
    /**
     * Created once in the constructor and reused by every receiveData call on this instance.
     */
    private HttpLoader httpLoader;
    private OnNetLoadedListener listener;

    public RealnameModel(OnNetLoadedListener listener) {
        httpLoader = new HttpLoader();
        this.listener = listener;
    }

    /**
     * page is final because the anonymous callback captures it and returns it in onSuccess; it is
     * not sent to the server here. params needs at least five entries in key order, or indexing
     * throws ArrayIndexOutOfBoundsException. A null array sends nothing and calls no listener
     * method.
     */
    @Override
    public void receiveData(final int page, String... params) {
        if (params != null) {
            // 地址
            String url = Constant.url_realname;
            // 添加参数
            Map<String, String> paramsKeyValue = new HashMap<>();
            paramsKeyValue.put("uid", params[ 0 ]);
            paramsKeyValue.put("realname", params[ 1 ]);
            paramsKeyValue.put("idcard", params[ 2 ]);
            paramsKeyValue.put("frontimage", params[ 3 ]);
            paramsKeyValue.put("backimage", params[ 4 ]);
            String json = MergeNetAskUtil.mergeNetAskMain(paramsKeyValue);
            MyLog.d("lrmnet", "json=" + json);
            httpLoader.postAsyncRaw(url, new OnIOSHttpLoaderCallBackImpl<RealnameBean>(listener) {
                @Override
                public void onResponse(String strResponse, RealnameBean response) {
                    if (checkResponseIsNotNull(response)) {
                        String ecode = response.getHead().getResp_code();
                        if (StringUtils.isNotEmpty(ecode)) {
                            // Only an exact "000" counts as success; a code such as "0" or "001"
                            // goes to onError with the server's resp_msg.
                            if (ecode.equals("000")) {
                                RealnameModel.this.listener.onSuccess(page, response);
                            } else {
                                RealnameModel.this.listener.onError(response.getHead().getResp_msg());
                            }
                        } else {
                            // A head whose code fails isNotEmpty gets the app's noData string
                            // instead of a server message.
                            RealnameModel.this.listener.onError(UIUtils.getString(R.string.noData));
                        }
                    }
                }
            }, json);
        }
    }
}
