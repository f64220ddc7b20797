/*
 * Deletes one user file record by posting a uid and record id to Constant.url_userfile_del and
 * reporting the outcome to the listener given at construction. receiveData puts both values in a
 * map and merges it with MergeNetAskUtil into the body string. HttpLoader then posts it. The reply
 * is parsed as a UserFileDelBean and routed by its head code to onSuccess or onError.
 */
package com.eltera.qingwenzhen.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.Constant;
import com.eltera.lib_base.base_utils.MergeNetAskUtil;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.bean.UserFileDelBean;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.HashMap;
import java.util.Map;

public class UserFileDelModel implements BaseNetModel {
    private HttpLoader httpLoader;
    private OnNetLoadedListener listener;

    public UserFileDelModel(OnNetLoadedListener listener) {
        httpLoader = new HttpLoader();
        this.listener = listener;
    }

    /**
     * params[0] is the uid and params[1] the id of the record to delete; fewer than two entries
     * throw ArrayIndexOutOfBoundsException. A null array sends nothing. page is only echoed back
     * on success.
     */
    @Override
    public void receiveData(final int page, String... params) {
        if (params != null) {
            // 地址
            String url = Constant.url_userfile_del;
            // 添加参数
            Map<String, String> paramsKeyValue = new HashMap<>();
            paramsKeyValue.put("uid", params[ 0 ]);
            paramsKeyValue.put("id", params[ 1 ]);
            // Each call builds a fresh map, so a delete affects exactly the one id passed in.
            String json = MergeNetAskUtil.mergeNetAskMain(paramsKeyValue);
            MyLog.d("lrmnet", "json=" + json);
            httpLoader.postAsyncRaw(url, new OnIOSHttpLoaderCallBackImpl<UserFileDelBean>
                    (listener) {
                @Override
                public void onResponse(String strResponse, UserFileDelBean response) {
                    // The head is inspected only after checkResponseIsNotNull returns true.
                    if (checkResponseIsNotNull(response)) {
                        String ecode = response.getHead().getResp_code();
                        if (StringUtils.isNotEmpty(ecode)) {
                            // Only "000", compared exactly, reports success with the captured
                            // page.
                            if (ecode.equals("000")) {
                                UserFileDelModel.this.listener.onSuccess(page, response);
                            } else {
                                // A non-empty code other than "000" is logged under lrmnet with
                                // the server message, which then goes to onError.
                                MyLog.e("lrmnet", "error=" + response.getHead().getResp_msg());
                                UserFileDelModel.this.listener.onError(response.getHead().getResp_msg());
                            }
                        } else {
                            // When the code fails isNotEmpty, the listener gets the noData string
                            // resource.
                            UserFileDelModel.this.listener.onError(UIUtils.getString(R.string.noData));
                        }
                    }
                }
            }, json);
        }
    }
}
