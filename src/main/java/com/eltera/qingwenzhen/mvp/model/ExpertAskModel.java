/*
 * Sends an expert application for one user id and reports the ExpertAskBean reply to the listener
 * given at construction. The application holds the real name, several photo references,
 * certificate number, hospital, job title, main illness and office. receiveData maps twelve
 * positional arguments onto named request fields and merges them into JSON. It then posts the JSON
 * asynchronously. The callback converts the reply code into one onSuccess or onError call.
 */
package com.eltera.qingwenzhen.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.Constant;
import com.eltera.lib_base.base_utils.MergeNetAskUtil;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.bean.ExpertAskBean;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.HashMap;
import java.util.Map;

public class ExpertAskModel implements BaseNetModel {

    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public ExpertAskModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(int page, String... args) {
        if(args!=null){
            String url = Constant.url_expert_ask;
            // Argument order is fixed, from args[0] as uid to args[11] as office. Fewer than
            // twelve entries throws ArrayIndexOutOfBoundsException before anything is sent.
            Map<String,String> map = new HashMap<>();
            map.put("uid",args[0]);
            map.put("realName",args[1]);
            // The photo arguments go into the map as the strings given; this method reads no file
            // itself.
            map.put("authPhoto",args[2]);
            map.put("employeePhoto",args[3]);
            map.put("honorPhoto",args[4]);
            map.put("idCardPhoto",args[5]);
            map.put("otherPhoto",args[6]);
            map.put("certificateNum",args[7]);
            map.put("hospital",args[8]);
            map.put("jobTitle",args[9]);
            map.put("majorIll",args[10]);
            map.put("office",args[11]);
            String json = MergeNetAskUtil.mergeNetAskMain(map);
            // Only the uid is logged here, not the merged body as the sibling models do.
            MyLog.d("lrmnet","uid="+args[0]);
            httpLoader.postAsyncRaw(url, new OnIOSHttpLoaderCallBackImpl<ExpertAskBean>(listener){
                @Override
                public void onResponse(String strResponse, ExpertAskBean response) {
                    if(checkResponseIsNotNull(response)){
                        String ecode = response.getHead().getResp_code();
                        if(StringUtils.isNotEmpty(ecode)){
                            // "000" means success and passes the bean on with the caller's page;
                            // any other non-empty code sends resp_msg to onError; an empty code
                            // sends the noData string.
                            if(ecode.equals("000")){
                                ExpertAskModel.this.listener.onSuccess(page,response);
                            }else{
                                MyLog.e("lrmnet","error="+response.getHead().getResp_msg());
                                ExpertAskModel.this.listener.onError(response.getHead().getResp_msg());
                            }
                        }else{
                            ExpertAskModel.this.listener.onError(UIUtils.getString(R.string.noData));
                        }
                    }

                }
            },json);
        }

    }
}
