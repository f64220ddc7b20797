/*
 * Fetches a user's contact list one page at a time and hands the parsed QinpengBean to an
 * OnNetLoadedListener. receiveData builds a map of uid, page number and page size, merges it into
 * JSON with MergeNetAskUtil and posts it through HttpLoader. The callback checks the response head
 * and calls onSuccess with the same page number. Otherwise it calls onError with either the server
 * message or the noData string.
 */
package com.eltera.qingwenzhen.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.Constant;
import com.eltera.lib_base.base_utils.MergeNetAskUtil;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.bean.QinpengBean;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：获取所有的亲朋好友
 */

public class QinpengListModel implements BaseNetModel {
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader = new HttpLoader();

    public QinpengListModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(int page, String... otherData) {//otherData 0:uid
        if (otherData != null) {
            String url = Constant.url_qinpeng_list;

            Map<String, String> dataMain = new HashMap<>();
            // otherData must hold at least one element, because index 0 is read without a length
            // check.
            dataMain.put("uid", otherData[0]);
            dataMain.put("pageno", "" + page);
            // Page size is 200 here rather than the 20 used by the other paged requests, so each
            // page can carry up to 200 entries.
            dataMain.put("pagesize", "200");
            String jsonString = MergeNetAskUtil.mergeNetAskMain(dataMain);//合并请求数据
            MyLog.d("appnet", "json=" + jsonString);


            httpLoader.postAsyncRaw(url, new OnIOSHttpLoaderCallBackImpl<QinpengBean>(listener) {
                @Override
                public void onResponse(String strResponse, QinpengBean response) {
                    // When this check fails, the listener receives nothing from this callback.
                    if (checkResponseIsNotNull(response)) {
                        String returnCode = response.getHead().getResp_code();
                        if (StringUtils.isNotEmpty(returnCode)) {
                            if (returnCode.equals("000")) {//后端返回的是正常数据
                                // page is the value captured from the call, so the listener knows
                                // which page this response belongs to.
                                QinpengListModel.this.listener.onSuccess(page, response);
                            } else {//后端返回错误信息
                                MyLog.e("appnet", "error=" + response.getHead().getResp_msg());
                                QinpengListModel.this.listener.onError(response.getHead().getResp_msg());
                            }
                        } else {
                            QinpengListModel.this.listener.onError(UIUtils.getString(R.string.noData));
                        }
                    }
                }
            }, jsonString);
        }
    }
}
