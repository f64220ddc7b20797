/*
 * Deletes one contact entry, identified by id, for a user and reports the outcome to an
 * OnNetLoadedListener. receiveData merges uid and id into JSON with MergeNetAskUtil and posts it
 * with the instance's HttpLoader. The callback then maps the response head's return code to
 * onSuccess or onError. Results arrive only through the listener, since receiveData itself returns
 * nothing.
 */
package com.eltera.qingwenzhen.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.Constant;
import com.eltera.lib_base.base_utils.MergeNetAskUtil;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.bean.QinpengDelBean;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：删除亲朋好友
 */

public class QinpengDelModel implements BaseNetModel {
    /**
     * Target of both the success and error callbacks; set once in the constructor.
     */
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader = new HttpLoader();

    public QinpengDelModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * otherData needs uid at index 0 and id at index 1; page is not sent, only echoed to
     * onSuccess.
     */
    @Override
    public void receiveData(int page, String... otherData) {//otherData 0:uid, 1:id
        if (otherData != null) {
            String url = Constant.url_qinpeng_del;

            Map<String, String> dataMain = new HashMap<>();
            dataMain.put("uid", otherData[0]);
            dataMain.put("id", otherData[1]);
            String jsonString = MergeNetAskUtil.mergeNetAskMain(dataMain);//合并请求数据
            MyLog.d("appnet", "json=" + jsonString);


            httpLoader.postAsyncRaw(url, new OnIOSHttpLoaderCallBackImpl<QinpengDelBean>(listener) {
                @Override
                public void onResponse(String strResponse, QinpengDelBean response) {
                    // A response that fails this check produces no listener call from this method.
                    if (checkResponseIsNotNull(response)) {
                        String returnCode = response.getHead().getResp_code();
                        if (StringUtils.isNotEmpty(returnCode)) {
                            // Only the exact string "000" counts as success; "001", for example,
                            // takes the error branch, where its message is logged and forwarded.
                            if (returnCode.equals("000")) {//后端返回的是正常数据
                                QinpengDelModel.this.listener.onSuccess(page, response);
                            } else {//后端返回错误信息
                                MyLog.e("appnet", "error=" + response.getHead().getResp_msg());
                                QinpengDelModel.this.listener.onError(response.getHead().getResp_msg());
                            }
                        } else {
                            QinpengDelModel.this.listener.onError(UIUtils.getString(R.string.noData));
                        }
                    }
                }
            }, jsonString);
        }
    }
}
