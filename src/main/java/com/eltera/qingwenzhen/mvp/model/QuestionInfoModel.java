/*
 * Fetches the details of a single question by its qid and passes the parsed QuestionInfoBean to an
 * OnNetLoadedListener. receiveData sends only qid, merged into JSON by MergeNetAskUtil, through
 * the instance's HttpLoader. The callback then calls onSuccess for return code "000", or onError
 * with either the server message or the noData string.
 */
package com.eltera.qingwenzhen.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.Constant;
import com.eltera.lib_base.base_utils.MergeNetAskUtil;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.bean.QuestionInfoBean;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：查看我的提问（获取问题信息）
 */

public class QuestionInfoModel implements BaseNetModel {
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader = new HttpLoader();

    public QuestionInfoModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the paged requests, no uid or paging keys are sent; page is only echoed back in
     * onSuccess.
     */
    @Override
    public void receiveData(int page, String... otherData) {//otherData 0:qid
        if (otherData != null) {
            String url = Constant.url_question_info;

            Map<String, String> dataMain = new HashMap<>();
            // qid comes from index 0, so otherData must hold at least one element.
            dataMain.put("qid", otherData[0]);
            String jsonString = MergeNetAskUtil.mergeNetAskMain(dataMain);//合并请求数据
            MyLog.d("appnet", "json=" + jsonString);


            httpLoader.postAsyncRaw(url, new OnIOSHttpLoaderCallBackImpl<QuestionInfoBean>(listener) {
                @Override
                public void onResponse(String strResponse, QuestionInfoBean response) {
                    // When this check fails, no listener method is called here.
                    if (checkResponseIsNotNull(response)) {
                        String returnCode = response.getHead().getResp_code();
                        if (StringUtils.isNotEmpty(returnCode)) {
                            if (returnCode.equals("000")) {//后端返回的是正常数据
                                QuestionInfoModel.this.listener.onSuccess(page, response);
                            } else {//后端返回错误信息
                                MyLog.e("appnet", "error=" + response.getHead().getResp_msg());
                                QuestionInfoModel.this.listener.onError(response.getHead().getResp_msg());
                            }
                        } else {
                            // Reached when the head's code is null or empty, so the user sees a
                            // generic no-data message.
                            QuestionInfoModel.this.listener.onError(UIUtils.getString(R.string.noData));
                        }
                    }
                }
            }, jsonString);
        }
    }
}
