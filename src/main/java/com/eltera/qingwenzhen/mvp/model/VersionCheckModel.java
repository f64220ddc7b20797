/*
 * Asks the server whether the installed Android build is current. receiveData ignores its items
 * and sends a fixed client tag plus the installed version string. MergeNetAskUtil serialises these
 * and HttpLoader posts them. The callback maps the response head to onSuccess or onError on the
 * listener kept from the constructor.
 */
package com.eltera.qingwenzhen.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.Constant;
import com.eltera.lib_base.base_utils.MergeNetAskUtil;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.bean.VersionCheckBean;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.OtherUtils.VersionUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.HashMap;
import java.util.Map;

public class VersionCheckModel implements BaseNetModel
{
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader;

    public VersionCheckModel(OnNetLoadedListener listener)
    {
        httpLoader = new HttpLoader();
        this.listener = listener;
    }

    /**
     * Unlike the user and Wenzhen models, this method has no items check, so it works with no
     * extra arguments. page is only carried through to onSuccess.
     */
    @Override
    public void receiveData(final int page, String... items)
    {
        String url = Constant.url_version_check;

        Map<String, String> map = new HashMap<>();
        map.put("client", "android");
        // The version is read from the application context each time a request is built, so the
        // server sees the build that is running.
        map.put("ver", VersionUtil.getVersion(UIUtils.getContext()));

        String json;
        json = MergeNetAskUtil.mergeNetAskMain(map);
        MyLog.d("lrmnet", "json=" + json);
        httpLoader.postAsyncRaw(url, new OnIOSHttpLoaderCallBackImpl<VersionCheckBean>(listener)
        {
            @Override
            public void onResponse(String strResponse, VersionCheckBean response)
            {
                // Code "000" reports the parsed VersionCheckBean. Another non-empty code logs and
                // forwards the server's resp_msg. A null or empty code yields the local no-data
                // string instead.
                if (checkResponseIsNotNull(response))
                {
                    String ecode = response.getHead().getResp_code();
                    if (StringUtils.isNotEmpty(ecode))
                    {
                        if (ecode.equals("000"))
                        {
                            VersionCheckModel.this.listener.onSuccess(page, response);
                        }
                        else
                        {
                            MyLog.e("lrmnet", "error=" + response.getHead().getResp_msg());
                            VersionCheckModel.this.listener.onError(response.getHead().getResp_msg());
                        }
                    }
                    else
                    {
                        VersionCheckModel.this.listener.onError(UIUtils.getString(R.string.noData));
                    }
                }
            }
        }, json);
    }
}
