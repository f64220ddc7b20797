/*
 * Adds one user file record by posting eight caller values to Constant.url_userfile_add. The reply
 * goes to the listener given at construction as a UserFileAddBean. receiveData maps the values to
 * keys such as diseasename, hospital and images, merges them with MergeNetAskUtil into the body
 * string, and sends it through HttpLoader. The callback reads the response head code and calls
 * onSuccess with the page argument or onError with a message.
 */
package com.eltera.qingwenzhen.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.Constant;
import com.eltera.lib_base.base_utils.MergeNetAskUtil;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.bean.UserFileAddBean;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.HashMap;
import java.util.Map;

public class UserFileAddModel implements BaseNetModel {
    private HttpLoader httpLoader;
    private OnNetLoadedListener listener;

    public UserFileAddModel(OnNetLoadedListener listener) {
        httpLoader = new HttpLoader();
        this.listener = listener;
    }

    /**
     * The request is sent only when params is non-null and its first two entries, uid and
     * diseasenote, are non-null. For example, eight values with params[1] null send nothing and
     * call no listener method.
     */
    @Override
    public void receiveData(final int page, String... params) {
        if (params != null && params[ 0 ] != null && params[ 1 ] != null) {
            // 地址
            String url = Constant.url_userfile_add;
            // 添加参数
            Map<String, String> paramsKeyValue = new HashMap<>();
            paramsKeyValue.put("uid", params[ 0 ]);
            paramsKeyValue.put("diseasenote", params[ 1 ]);
            // params[2] through params[7] are not checked; null values go into the map as they
            // are. An array shorter than eight throws ArrayIndexOutOfBoundsException here once the
            // first two checks pass.
            paramsKeyValue.put("diseasename", params[ 2 ]);
            paramsKeyValue.put("diseasedate", params[ 3 ]);
            paramsKeyValue.put("hospital", params[ 4 ]);
            paramsKeyValue.put("office", params[ 5 ]);
            paramsKeyValue.put("drug", params[ 6 ]);
            paramsKeyValue.put("images", params[ 7 ]);
            String json = MergeNetAskUtil.mergeNetAskMain(paramsKeyValue);
            MyLog.d("lrmnet", "json=" + json);
            // The body is posted raw, and the result comes back only through this callback's
            // listener calls.
            httpLoader.postAsyncRaw(url, new OnIOSHttpLoaderCallBackImpl<UserFileAddBean>
                    (listener) {
                @Override
                public void onResponse(String strResponse, UserFileAddBean response) {
                    // The head is read only when the base-class null check returns true.
                    if (checkResponseIsNotNull(response)) {
                        String ecode = response.getHead().getResp_code();
                        if (StringUtils.isNotEmpty(ecode)) {
                            // Success needs the head code to equal "000" exactly.
                            if (ecode.equals("000")) {
                                UserFileAddModel.this.listener.onSuccess(page, response);
                            } else {
                                // Any other code passes the server's resp_msg to onError.
                                UserFileAddModel.this.listener.onError(response.getHead().getResp_msg());
                            }
                        } else {
                            // An empty or absent code, as isNotEmpty judges it, yields the noData
                            // string.
                            UserFileAddModel.this.listener.onError(UIUtils.getString(R.string.noData));
                        }
                    }
                }
            }, json);
        }
    }
}
