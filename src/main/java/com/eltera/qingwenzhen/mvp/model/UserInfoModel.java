/*
 * Fetches one user's information from the server. receiveData puts the user id into a parameter
 * map, MergeNetAskUtil turns the map into a JSON body, and HttpLoader posts it asynchronously. The
 * anonymous callback then reads the response head and reports either the parsed UserInfoBean or an
 * error message to the listener given at construction.
 */
package com.eltera.qingwenzhen.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.Constant;
import com.eltera.lib_base.base_utils.MergeNetAskUtil;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.bean.UserInfoBean;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.HashMap;
import java.util.Map;

public class UserInfoModel implements BaseNetModel
{
    /**
     * Receives every result. It is set once in the constructor and reached from the anonymous
     * callback through UserInfoModel.this.
     */
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader;

    public UserInfoModel(OnNetLoadedListener listener)
    {
        httpLoader = new HttpLoader();
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... items)
    {
        // A null items array sends nothing and triggers no callback. Otherwise items must hold at
        // least one element, because items[0] is read as the user id.
        if (items != null)
        {
            String url = Constant.url_userinfo;

            Map<String, String> map = new HashMap<>();
            map.put("uid", items[0]);

            String json = MergeNetAskUtil.mergeNetAskMain(map);
            MyLog.d("lrmnet", "json=" + json);
            httpLoader.postAsyncRaw(url, new OnIOSHttpLoaderCallBackImpl<UserInfoBean>(listener)
            {
                @Override
                public void onResponse(String strResponse, UserInfoBean response)
                {
                    // A response is examined only if it passes the base callback's check. A code
                    // of "000" is success, and any other non-empty code forwards the server's
                    // resp_msg. A null or empty code falls back to the local no-data string.
                    if (checkResponseIsNotNull(response))
                    {
                        String ecode = response.getHead().getResp_code();
                        if (StringUtils.isNotEmpty(ecode))
                        {
                            if (ecode.equals("000"))
                            {
                                UserInfoModel.this.listener.onSuccess(page, response);
                            }
                            else
                            {
                                MyLog.e("lrmnet", "error=" + response.getHead().getResp_msg());
                                UserInfoModel.this.listener.onError(response.getHead().getResp_msg());
                            }
                        }
                        else
                        {
                            UserInfoModel.this.listener.onError(UIUtils.getString(R.string.noData));
                        }
                    }
                }
            }, json);
        }
    }
}
