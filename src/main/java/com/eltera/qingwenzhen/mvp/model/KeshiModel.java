/*
 * Fetches the KeshiBean list with an empty parameter map and forwards the reply to the listener
 * given at construction. The request body comes only from merging that empty map, so every call
 * sends the same JSON. The callback chooses onSuccess or onError from the reply code.
 */
package com.eltera.qingwenzhen.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.Constant;
import com.eltera.lib_base.base_utils.MergeNetAskUtil;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.bean.KeshiBean;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.HashMap;
import java.util.Map;

public class KeshiModel implements BaseNetModel{

    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public KeshiModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(int page, String... args) {
        // The contents of args are never read, only checked for null. A call such as
        // receiveData(1) with no extra arguments passes an empty array, which is not null, so the
        // request is still sent.
        if(args!=null){
            String url = Constant.url_keshi;
            Map<String,String> map = new HashMap<>();
            String json = MergeNetAskUtil.mergeNetAskMain(map);
            MyLog.d("lrmnet","json="+json);
            // page is not part of the request; it is only echoed back through onSuccess.
            httpLoader.postAsyncRaw(url, new OnIOSHttpLoaderCallBackImpl<KeshiBean>(listener){
                @Override
                public void onResponse(String strResponse, KeshiBean response) {
                    if(checkResponseIsNotNull(response)){
                        String ecode = response.getHead().getResp_code();
                        if(StringUtils.isNotEmpty(ecode)){
                            // "000" leads to onSuccess; any other non-empty code leads to
                            // onError(resp_msg); an empty code leads to onError(noData).
                            if(ecode.equals("000")){
                                KeshiModel.this.listener.onSuccess(page,response);
                            }else{
                                MyLog.e("lrmnet","error="+response.getHead().getResp_msg());
                                KeshiModel.this.listener.onError(response.getHead().getResp_msg());
                            }
                        }else{
                            KeshiModel.this.listener.onError(UIUtils.getString(R.string.noData));
                        }
                    }
                }
            },json);
        }
    }
}
