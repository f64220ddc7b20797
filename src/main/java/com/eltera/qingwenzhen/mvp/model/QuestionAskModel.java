/*
 * Loads one page of the questions a user has asked and delivers the parsed QuestionAskBean to an
 * OnNetLoadedListener. receiveData merges uid, pageno and a fixed pagesize of 20 into JSON with
 * MergeNetAskUtil and posts it with this instance's HttpLoader. In the callback, a response that
 * passes checkResponseIsNotNull is sorted by its head return code into onSuccess or onError.
 */
package com.eltera.qingwenzhen.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.Constant;
import com.eltera.lib_base.base_utils.MergeNetAskUtil;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.bean.QuestionAskBean;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：我的提问列表（历史）
 */

public class QuestionAskModel implements BaseNetModel {
    private OnNetLoadedListener listener;
    /**
     * One loader per model instance, reused for every receiveData call.
     */
    private HttpLoader httpLoader = new HttpLoader();

    public QuestionAskModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * otherData must be non-null with uid at index 0; a null array skips the request entirely, and
     * no callback fires.
     */
    @Override
    public void receiveData(int page, String... otherData) {//otherData 0:uid
        if (otherData != null) {
            String url = Constant.url_question_ask;

            Map<String, String> dataMain = new HashMap<>();
            dataMain.put("uid", otherData[0]);
            // Page 1 becomes "1"; the server receives it as a string, like every other value in
            // the map.
            dataMain.put("pageno", "" + page);
            dataMain.put("pagesize", "20");
            String jsonString = MergeNetAskUtil.mergeNetAskMain(dataMain);//合并请求数据
            MyLog.d("appnet", "json=" + jsonString);


            httpLoader.postAsyncRaw(url, new OnIOSHttpLoaderCallBackImpl<QuestionAskBean>(listener) {
                @Override
                public void onResponse(String strResponse, QuestionAskBean response) {
                    if (checkResponseIsNotNull(response)) {
                        String returnCode = response.getHead().getResp_code();
                        if (StringUtils.isNotEmpty(returnCode)) {
                            // "000" marks success, and the same page value goes back so the
                            // listener knows which page arrived.
                            if (returnCode.equals("000")) {//后端返回的是正常数据
                                QuestionAskModel.this.listener.onSuccess(page, response);
                            } else {//后端返回错误信息
                                MyLog.e("appnet", "error=" + response.getHead().getResp_msg());
                                QuestionAskModel.this.listener.onError(response.getHead().getResp_msg());
                            }
                        } else {
                            // A null or empty return code falls back to the app's noData string.
                            QuestionAskModel.this.listener.onError(UIUtils.getString(R.string.noData));
                        }
                    }
                }
            }, jsonString);
        }
    }
}
