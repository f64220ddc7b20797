/*
 * Sends a new contact entry (uid, real name, photo, sex, mobile and type) to the add endpoint and
 * reports the server's verdict to an OnNetLoadedListener. receiveData packs the six positional
 * strings into a map, merges it into a JSON string with MergeNetAskUtil and posts it with this
 * instance's HttpLoader. The callback reads the return code in the response head. "000" goes to
 * onSuccess, any other non-empty code goes to onError with the server message, and an empty code
 * goes to onError with the noData string.
 */
package com.eltera.qingwenzhen.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.Constant;
import com.eltera.lib_base.base_utils.MergeNetAskUtil;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.bean.QinpengAddBean;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：添加亲朋好友
 */

public class QinpengAddModel implements BaseNetModel {
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader = new HttpLoader();

    public QinpengAddModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * page is not sent here; it is only passed back through onSuccess so the caller can tell which
     * call answered.
     */
    @Override
    public void receiveData(int page, String... otherData) {//otherData 0:uid,1:realname,2:photo,3:sex,4:mobile,5:type
        if (otherData != null) {
            // Only uid and real name are checked; if either is null no request is made and the
            // listener hears nothing. Entries 2 to 5 go into the map as given, so otherData needs
            // at least six elements.
            if (otherData[0] != null && otherData[1] != null) {
                String url = Constant.url_qinpeng_add;

                Map<String, String> dataMain = new HashMap<>();
                dataMain.put("uid", otherData[0]);
                dataMain.put("realname", otherData[1]);
                dataMain.put("photo", otherData[2]);
                dataMain.put("sex", otherData[3]);
                dataMain.put("mobile", otherData[4]);
                dataMain.put("type", otherData[5]);
                String jsonString = MergeNetAskUtil.mergeNetAskMain(dataMain);//合并请求数据
                MyLog.d("appnet", "json=" + jsonString);


                httpLoader.postAsyncRaw(url, new OnIOSHttpLoaderCallBackImpl<QinpengAddBean>(listener) {
                    @Override
                    public void onResponse(String strResponse, QinpengAddBean response) {
                        // When the response fails this check, the listener is not called from
                        // here.
                        if (checkResponseIsNotNull(response)) {
                            String returnCode = response.getHead().getResp_code();
                            if (StringUtils.isNotEmpty(returnCode)) {
                                if (returnCode.equals("000")) {//后端返回的是正常数据
                                    QinpengAddModel.this.listener.onSuccess(page, response);
                                } else {//后端返回错误信息
                                    QinpengAddModel.this.listener.onError(response.getHead().getResp_msg());
                                }
                            } else {
                                QinpengAddModel.this.listener.onError(UIUtils.getString(R.string.noData));
                            }
                        }
                    }
                }, jsonString);
            }
        }
    }
}
