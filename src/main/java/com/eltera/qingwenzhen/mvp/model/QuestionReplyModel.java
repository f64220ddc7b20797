/*
 * Posts a reply text to a question request and reports the server's answer to an
 * OnNetLoadedListener. receiveData puts uid, requestid and the reply text, under the key
 * "answsertxt", into a map. It merges them into JSON with MergeNetAskUtil and posts the result
 * through this instance's HttpLoader. The callback turns the head's return code into onSuccess or
 * onError.
 */
package com.eltera.qingwenzhen.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.Constant;
import com.eltera.lib_base.base_utils.MergeNetAskUtil;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.bean.QuestionReplyBean;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：回答病人的问题
 */

public class QuestionReplyModel implements BaseNetModel {
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader = new HttpLoader();

    public QuestionReplyModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * otherData needs uid, requestid and the reply text at indexes 0 to 2; page is not sent and is
     * only echoed to onSuccess.
     */
    @Override
    public void receiveData(int page, String... otherData) {//otherData 0:uid，1:requestid,2:answsertxt
        if (otherData != null) {
            String url = Constant.url_question_reply;

            Map<String, String> dataMain = new HashMap<>();
            dataMain.put("uid", otherData[0]);
            dataMain.put("requestid", otherData[1]);
            // The key is spelled exactly as shown; changing it changes the field name the server
            // receives.
            dataMain.put("answsertxt", otherData[2]);

            String jsonString = MergeNetAskUtil.mergeNetAskMain(dataMain);//合并请求数据
            MyLog.d("appnet", "json=" + jsonString);


            httpLoader.postAsyncRaw(url, new OnIOSHttpLoaderCallBackImpl<QuestionReplyBean>(listener) {
                @Override
                public void onResponse(String strResponse, QuestionReplyBean response) {
                    // A response that fails this check yields no listener call here.
                    if (checkResponseIsNotNull(response)) {
                        String returnCode = response.getHead().getResp_code();
                        if (StringUtils.isNotEmpty(returnCode)) {
                            if (returnCode.equals("000")) {//后端返回的是正常数据
                                QuestionReplyModel.this.listener.onSuccess(page, response);
                            } else {//后端返回错误信息
                                MyLog.e("appnet", "error=" + response.getHead().getResp_msg());
                                QuestionReplyModel.this.listener.onError(response.getHead().getResp_msg());
                            }
                        } else {
                            // A null or empty return code falls back to the noData string.
                            QuestionReplyModel.this.listener.onError(UIUtils.getString(R.string.noData));
                        }
                    }
                }
            }, jsonString);
        }
    }
}
