/*
 * Requests one page of nearby-person records for a user and reports the result to an
 * OnNetLoadedListener. receiveData builds a parameter map and adds the location stored on
 * MyApplication when there is one. It merges the map into a JSON string with MergeNetAskUtil and
 * posts it through this instance's HttpLoader. The response is handled in the callback passed to
 * postAsyncRaw, which turns the head's return code into onSuccess or onError on the listener given
 * to the constructor.
 */
package com.eltera.qingwenzhen.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.Constant;
import com.eltera.lib_base.base_utils.MergeNetAskUtil;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.qingwenzhen.MyApplication;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.bean.LocationBean;
import com.eltera.qingwenzhen.bean.NearbyPersonBean;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：获取附近的人的数据，每页获取20条医生信息
 */

public class NearbyPersonModel implements BaseNetModel {
    /**
     * Receives every outcome of this model; the same object is also handed to the callback's base
     * class.
     */
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader = new HttpLoader();

    public NearbyPersonModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * otherData must be non-null with uid at index 0; page is sent as pageno and echoed back
     * unchanged in onSuccess.
     */
    @Override
    public void receiveData(int page, String... otherData) {//otherData 0:uid
        if (otherData != null) {
            String url = Constant.url_nearby_person;

            Map<String, String> dataMain = new HashMap<>();
            dataMain.put("uid", otherData[0]);
            // For page 3 this stores the string "3"; pagesize is fixed, so each request asks for
            // at most 20 entries.
            dataMain.put("pageno", "" + page);
            dataMain.put("pagesize", "20");

            LocationBean locationBean = ((MyApplication) (MyApplication.getInstance())).getLocationBean();
            // Without a stored location the request still goes out, just with no longitude or
            // latitude keys.
            if (locationBean != null) {
                dataMain.put("longitude", "" + locationBean.getLon());
                dataMain.put("latitude", "" + locationBean.getLat());
            }
            String jsonString = MergeNetAskUtil.mergeNetAskMain(dataMain);//合并请求数据
            MyLog.d("appnet", "json=" + jsonString);


            httpLoader.postAsyncRaw(url, new OnIOSHttpLoaderCallBackImpl<NearbyPersonBean>(listener) {
                @Override
                public void onResponse(String strResponse, NearbyPersonBean response) {
                    // If this check fails, nothing in this method calls the listener.
                    if (checkResponseIsNotNull(response)) {
                        String returnCode = response.getHead().getResp_code();
                        if (StringUtils.isNotEmpty(returnCode)) {
                            if (returnCode.equals("000")) {//后端返回的是正常数据
                                NearbyPersonModel.this.listener.onSuccess(page, response);
                            } else {//后端返回错误信息
                                MyLog.e("appnet", "error=" + response.getHead().getResp_msg());
                                NearbyPersonModel.this.listener.onError(response.getHead().getResp_msg());
                            }
                        } else {
                            // A null or empty return code is reported with the app's noData string
                            // rather than a server message.
                            NearbyPersonModel.this.listener.onError(UIUtils.getString(R.string.noData));
                        }
                    }
                }
            }, jsonString);
        }
    }
}
