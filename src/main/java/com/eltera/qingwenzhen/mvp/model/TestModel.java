/*
 * Posts a uid and realname pair through HttpLoader to the address held in url. It passes the
 * reply, parsed as a VerivicationCodeBean, to the listener supplied at construction. The body is
 * built by MergeNetAskUtil from the two-entry map. The head code of the reply picks between
 * onSuccess, onError with the server message, and onError with the noData string.
 */
package com.eltera.qingwenzhen.mvp.model;

import com.eltera.lib_base.base_bean.VerivicationCodeBean;
import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.MergeNetAskUtil;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.qingwenzhen.R;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.HashMap;
import java.util.Map;

public class TestModel implements BaseNetModel {
    private HttpLoader httpLoader;
    private OnNetLoadedListener listener;

    public TestModel(OnNetLoadedListener listener) {
        httpLoader = new HttpLoader();
        this.listener = listener;
    }

    /**
     * params must hold at least two entries, uid then realname, or indexing throws
     * ArrayIndexOutOfBoundsException; a null array sends nothing. page is not sent and serves only
     * to tag the success callback.
     */
    @Override
    public void receiveData(final int page, String... params) {
        if (params != null) {
            // 地址
            String url = "";
            // 添加参数
            Map<String, String> paramsKeyValue = new HashMap<>();
            paramsKeyValue.put("uid", params[ 0 ]);
            paramsKeyValue.put("realname", params[ 1 ]);
            String json = MergeNetAskUtil.mergeNetAskMain(paramsKeyValue);
            // The merged body is written to the debug log under the lrmnet tag before it is
            // posted.
            MyLog.d("lrmnet", "json=" + json);
            httpLoader.postAsyncRaw(url, new OnIOSHttpLoaderCallBackImpl<VerivicationCodeBean>
                    (listener) {
                @Override
                public void onResponse(String strResponse, VerivicationCodeBean response) {
                    // The head is inspected only once the base-class check returns true.
                    if (checkResponseIsNotNull(response)) {
                        String ecode = response.getHead().getResp_code();
                        if (StringUtils.isNotEmpty(ecode)) {
                            // Only the exact code "000" leads to onSuccess with the captured page.
                            if (ecode.equals("000")) {
                                TestModel.this.listener.onSuccess(page, response);
                            } else {
                                // A non-empty code other than "000" is logged, then reported with
                                // the server's resp_msg.
                                MyLog.e("lrmnet", "error=" + response.getHead().getResp_msg());
                                TestModel.this.listener.onError(response.getHead().getResp_msg());
                            }
                        } else {
                            // A head without a code, per isNotEmpty, is reported with the noData
                            // string resource.
                            TestModel.this.listener.onError(UIUtils.getString(R.string.noData));
                        }
                    }
                }
            }, json);
        }
    }
}
