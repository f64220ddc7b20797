/*
 * Requests one page of nearby hospitals around the application's stored location and reports the
 * NearbyHosptialBean reply to the listener given at construction. Unlike the other models,
 * receiveData sends page to the server as pageno with a fixed page size. The page number also
 * comes back through onSuccess, so the listener can tell which page arrived. The map is merged
 * into JSON and posted asynchronously.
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
import com.eltera.qingwenzhen.bean.NearbyHosptialBean;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.HashMap;
import java.util.Map;

public class NearbyHospitalModel implements BaseNetModel {
    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public NearbyHospitalModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(int page, String... args) {
        // A null args array sends nothing; args[0] must hold the uid.
        if(args!=null){
            String url = Constant.url_nearby_hospital;
            Map<String,String> map = new HashMap<>();
            map.put("uid",args[0]);
            // page is converted to text for the request, for example page 3 becomes pageno "3"
            // with pagesize "20", and the listener later receives onSuccess(3, bean).
            map.put("pageno",""+page);
            map.put("pagesize","20");
            // The location is read at call time; if none is stored, longitude and latitude are
            // left out and only the uid and paging fields are sent.
            LocationBean locationBean = ((MyApplication)MyApplication.getInstance()).getLocationBean();
            if(locationBean!=null){
                // These keys are longitude and latitude, while LocationModel sends the same values
                // under lon and lat.
                map.put("longitude",""+locationBean.getLon());
                map.put("latitude",""+locationBean.getLat());
            }
            String json = MergeNetAskUtil.mergeNetAskMain(map);
            MyLog.d("lrmnet","json="+json);
            httpLoader.postAsyncRaw(url, new OnIOSHttpLoaderCallBackImpl<NearbyHosptialBean>(listener){
                @Override
                public void onResponse(String strResponse, NearbyHosptialBean response) {
                    if(checkResponseIsNotNull(response)){
                        String ecode = response.getHead().getResp_code();
                        if(StringUtils.isNotEmpty(ecode)){
                            // "000" passes the bean on with its page; another non-empty code
                            // passes resp_msg to onError; an empty code passes the noData string.
                            if(ecode.equals("000")){
                                NearbyHospitalModel.this.listener.onSuccess(page,response);
                            }else{
                                MyLog.e("lrmnet","error="+response.getHead().getResp_msg());
                                NearbyHospitalModel.this.listener.onError(response.getHead().getResp_msg());
                            }
                        }else{
                            NearbyHospitalModel.this.listener.onError(UIUtils.getString(R.string.noData));
                        }
                    }

                }
            },json);
        }
    }
}
