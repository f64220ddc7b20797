/*
 * Requests one page of the questions received by the user and reports the parsed
 * QuestionReceiveBean to an OnNetLoadedListener. The flow matches the other models here: build a
 * map, merge it with MergeNetAskUtil and post it with HttpLoader. The callback then maps the
 * response head's return code to onSuccess or onError.
 */
package com.eltera.qingwenzhen.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.Constant;
import com.eltera.lib_base.base_utils.MergeNetAskUtil;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.bean.QuestionReceiveBean;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：我的「收到」的问题（医生收到病人的问题，供医生回答）
 */

public class QuestionReceiveModel implements BaseNetModel {
    /**
     * The listener given at construction receives every result of this model.
     */
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader = new HttpLoader();

    public QuestionReceiveModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * uid at index 0 is required; a null array means no request and no callback.
     */
    @Override
    public void receiveData(int page, String... otherData) {//otherData 0:uid
        if (otherData != null) {
            String url = Constant.url_question_receive;

            Map<String, String> dataMain = new HashMap<>();
            dataMain.put("uid", otherData[0]);
            dataMain.put("pageno", "" + page);
            // The page number is sent as text beside a fixed size of 20 and is echoed unchanged to
            // onSuccess.
            dataMain.put("pagesize", "20");
            String jsonString = MergeNetAskUtil.mergeNetAskMain(dataMain);//合并请求数据
            MyLog.d("appnet", "json=" + jsonString);


            httpLoader.postAsyncRaw(url, new OnIOSHttpLoaderCallBackImpl<QuestionReceiveBean>(listener) {
                @Override
                public void onResponse(String strResponse, QuestionReceiveBean response) {
                    // Nothing reaches the listener when this check fails.
                    if (checkResponseIsNotNull(response)) {
                        String returnCode = response.getHead().getResp_code();
                        if (StringUtils.isNotEmpty(returnCode)) {
                            if (returnCode.equals("000")) {//后端返回的是正常数据
                                QuestionReceiveModel.this.listener.onSuccess(page, response);
                            } else {//后端返回错误信息
                                // Logged under the appnet tag before the same text goes to
                                // onError.
                                MyLog.e("appnet", "error=" + response.getHead().getResp_msg());
                                QuestionReceiveModel.this.listener.onError(response.getHead().getResp_msg());
                            }
                        } else {
                            QuestionReceiveModel.this.listener.onError(UIUtils.getString(R.string.noData));
                        }
                    }
                }
            }, jsonString);
        }
    }
}
