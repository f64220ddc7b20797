/*
 * Requests one page of keyword search results for a user from Constant.url_search_yiyanzheng and
 * delivers them as a SearchYiyanzhengBean to the listener passed to the constructor. The request
 * body comes from a uid, keyword and page map merged by MergeNetAskUtil and is posted with
 * HttpLoader. The reply callback sorts the response by its head code into a success carrying the
 * page number, a server error message, or the app's noData message.
 */
package com.eltera.qingwenzhen.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.Constant;
import com.eltera.lib_base.base_utils.MergeNetAskUtil;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.bean.SearchYiyanzhengBean;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.HashMap;
import java.util.Map;

public class SearchYiyanzhengModel implements BaseNetModel {
    private HttpLoader httpLoader;
    private OnNetLoadedListener listener;

    public SearchYiyanzhengModel(OnNetLoadedListener listener) {
        httpLoader = new HttpLoader();
        this.listener = listener;
    }

    /**
     * params[0] is the uid and params[1] the keyword; an array shorter than two throws
     * ArrayIndexOutOfBoundsException. A null array means no request and no callback.
     */
    @Override
    public void receiveData(final int page, String... params) {
        if (params != null) {
            // 地址
            String url = Constant.url_search_yiyanzheng;
            // 添加参数
            Map<String, String> paramsKeyValue = new HashMap<>();
            paramsKeyValue.put("uid", params[ 0 ]);
            paramsKeyValue.put("keyword", params[ 1 ]);
            // With page 1 the body carries pageno "1" and pagesize "20"; the size is the same on
            // every call, so only page differs between requests for the same keyword.
            paramsKeyValue.put("pageno", page + "");
            paramsKeyValue.put("pagesize", "20");
            String json = MergeNetAskUtil.mergeNetAskMain(paramsKeyValue);
            MyLog.d("lrmnet", "json=" + json);
            // receiveData returns nothing; the outcome reaches the caller only through the
            // listener methods called in this callback.
            httpLoader.postAsyncRaw(url, new OnIOSHttpLoaderCallBackImpl<SearchYiyanzhengBean>
                    (listener) {
                @Override
                public void onResponse(String strResponse, SearchYiyanzhengBean response) {
                    // checkResponseIsNotNull comes from the callback base class; the head is read
                    // only after it returns true.
                    if (checkResponseIsNotNull(response)) {
                        String ecode = response.getHead().getResp_code();
                        if (StringUtils.isNotEmpty(ecode)) {
                            if (ecode.equals("000")) {
                                // Success requires the exact string "000"; the captured page is
                                // echoed back with the bean.
                                SearchYiyanzhengModel.this.listener.onSuccess(page, response);
                            } else {
                                MyLog.e("lrmnet", "error=" + response.getHead().getResp_msg());
                                // The server's resp_msg is logged under lrmnet and then passed on
                                // as the error text.
                                SearchYiyanzhengModel.this.listener.onError(response.getHead().getResp_msg());
                            }
                        } else {
                            // An empty or missing head code falls back to the noData string
                            // resource.
                            SearchYiyanzhengModel.this.listener.onError(UIUtils.getString(R.string.noData));
                        }
                    }
                }
            }, json);
        }
    }
}
