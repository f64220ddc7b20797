/*
 * Submits one tousu entry built from six caller values to Constant.url_tousu and tells the
 * listener from the constructor how it went. receiveData maps the values to keys, merges them with
 * MergeNetAskUtil into the body string, and posts it through HttpLoader. The reply is parsed as an
 * IdeaBean. Its head code then chooses between onSuccess with the page argument and onError with
 * either the server message or the noData string.
 */
package com.eltera.qingwenzhen.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.Constant;
import com.eltera.lib_base.base_utils.MergeNetAskUtil;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.bean.IdeaBean;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.HashMap;
import java.util.Map;

public class TousuModel implements BaseNetModel {
    private HttpLoader httpLoader;
    private OnNetLoadedListener listener;

    public TousuModel(OnNetLoadedListener listener) {
        httpLoader = new HttpLoader();
        this.listener = listener;
    }

    /**
     * params needs six entries, in order uid, complainType, complainUid, complainImg, uinfo and
     * the text value; five or fewer throw ArrayIndexOutOfBoundsException. A null array sends no
     * request.
     */
    @Override
    public void receiveData(final int page, String... params) {
        if (params != null) {
            // 地址
            String url = Constant.url_tousu;
            // 添加参数
            Map<String, String> paramsKeyValue = new HashMap<>();
            paramsKeyValue.put("uid", params[ 0 ]);
            paramsKeyValue.put("complainType", params[ 1 ]);
            paramsKeyValue.put("complainUid", params[ 2 ]);
            paramsKeyValue.put("complainImg", params[ 3 ]);
            paramsKeyValue.put("uinfo", params[ 4 ]);
            paramsKeyValue.put("compainTxt", params[ 5 ]);
            // HashMap accepts null values, so a null entry in params still reaches mergeNetAskMain
            // under its key.
            String json = MergeNetAskUtil.mergeNetAskMain(paramsKeyValue);
            MyLog.d("lrmnet", "json=" + json);
            // The response type here is IdeaBean, so whatever fields that bean holds are what the
            // listener receives on success.
            httpLoader.postAsyncRaw(url, new OnIOSHttpLoaderCallBackImpl<IdeaBean>(listener) {
                @Override
                public void onResponse(String strResponse, IdeaBean response) {
                    // Nothing is read from the head until checkResponseIsNotNull returns true.
                    if (checkResponseIsNotNull(response)) {
                        String ecode = response.getHead().getResp_code();
                        if (StringUtils.isNotEmpty(ecode)) {
                            // Only the exact code "000" is success; page is simply passed back,
                            // since it is not part of the request.
                            if (ecode.equals("000")) {
                                TousuModel.this.listener.onSuccess(page, response);
                            } else {
                                // Other codes are logged with the server message under lrmnet
                                // before onError gets that message.
                                MyLog.e("lrmnet", "error=" + response.getHead().getResp_msg());
                                TousuModel.this.listener.onError(response.getHead().getResp_msg());
                            }
                        } else {
                            // A missing or empty head code is reported as the noData string
                            // resource.
                            TousuModel.this.listener.onError(UIUtils.getString(R.string.noData));
                        }
                    }
                }
            }, json);
        }
    }
}
