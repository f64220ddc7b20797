/*
 * Loads one page of answers for a given question request and passes the parsed
 * QuestionReceiveAnswerListBean to an OnNetLoadedListener. receiveData combines uid, paging,
 * requestid and from into one map. It merges the map into JSON with MergeNetAskUtil and posts it
 * through this instance's HttpLoader. The callback routes the head's return code either to
 * onSuccess, carrying the requested page, or to onError.
 */
package com.eltera.qingwenzhen.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.Constant;
import com.eltera.lib_base.base_utils.MergeNetAskUtil;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.bean.QuestionReceiveAnswerListBean;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：查看询问医生的详情
 */

public class QuestionReceiveAnswerListModel implements BaseNetModel {
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader = new HttpLoader();

    public QuestionReceiveAnswerListModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * otherData needs three entries: uid, requestid and from. All are read by index without
     * checks, so fewer than three throws ArrayIndexOutOfBoundsException before any request is
     * made.
     */
    @Override
    public void receiveData(int page, String... otherData) {//otherData 0:uid,1:requestid,2:from
        if (otherData != null) {
            String url = Constant.url_question_receive_answerlist;

            Map<String, String> dataMain = new HashMap<>();
            dataMain.put("uid", otherData[0]);
            dataMain.put("pageno", "" + page);
            // Fixed at 20; with page 2 the map holds pageno "2" and pagesize "20".
            dataMain.put("pagesize", "20");
            dataMain.put("requestid", otherData[1]);
            // from is sent exactly as given; this model does not interpret it.
            dataMain.put("from", otherData[2]);
            String jsonString = MergeNetAskUtil.mergeNetAskMain(dataMain);//合并请求数据
            MyLog.d("appnet", "json=" + jsonString);


            httpLoader.postAsyncRaw(url, new OnIOSHttpLoaderCallBackImpl<QuestionReceiveAnswerListBean>(listener) {
                @Override
                public void onResponse(String strResponse, QuestionReceiveAnswerListBean response) {
                    // If this check fails, the listener gets no call from here.
                    if (checkResponseIsNotNull(response)) {
                        String returnCode = response.getHead().getResp_code();
                        if (StringUtils.isNotEmpty(returnCode)) {
                            if (returnCode.equals("000")) {//后端返回的是正常数据
                                // Success is only the exact code "000"; any other non-empty code
                                // is logged and sent to onError.
                                QuestionReceiveAnswerListModel.this.listener.onSuccess(page, response);
                            } else {//后端返回错误信息
                                MyLog.e("appnet", "error=" + response.getHead().getResp_msg());
                                QuestionReceiveAnswerListModel.this.listener.onError(response.getHead().getResp_msg());
                            }
                        } else {
                            QuestionReceiveAnswerListModel.this.listener.onError(UIUtils.getString(R.string.noData));
                        }
                    }
                }
            }, jsonString);
        }
    }
}
