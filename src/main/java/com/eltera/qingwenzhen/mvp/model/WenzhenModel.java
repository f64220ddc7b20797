/*
 * Loads one page of WenzhenBean results for a uid and an office value. receiveData puts both
 * values plus paging fields into a map, and MergeNetAskUtil renders the map as JSON. HttpLoader
 * posts it asynchronously. The callback checks the response head, then hands the bean, tagged with
 * the requested page, to the listener's onSuccess, or passes a message to onError.
 */
package com.eltera.qingwenzhen.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.Constant;
import com.eltera.lib_base.base_utils.MergeNetAskUtil;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.bean.WenzhenBean;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.HashMap;
import java.util.Map;

public class WenzhenModel implements BaseNetModel
{
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader;

    public WenzhenModel(OnNetLoadedListener listener)
    {
        httpLoader = new HttpLoader();
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... items)
    {
        // Null items skips the request entirely. Otherwise items needs at least two elements,
        // items[0] as uid and items[1] as office, or indexing throws.
        if (items != null)
        {
            String url = Constant.url_wenzhen;

            Map<String, String> map = new HashMap<>();
            map.put("uid", items[0]);
            map.put("office", items[1]);
            // page is sent as text and echoed back in onSuccess, so the listener can tell which
            // page arrived. For page 3, the map gets pageno="3" and the fixed pagesize="20".
            map.put("pageno", "" + page);
            map.put("pagesize", "20");

            String json = MergeNetAskUtil.mergeNetAskMain(map);
            MyLog.d("lrmnet", "json=" + json);
            httpLoader.postAsyncRaw(url, new OnIOSHttpLoaderCallBackImpl<WenzhenBean>(listener)
            {
                @Override
                public void onResponse(String strResponse, WenzhenBean response)
                {
                    if (checkResponseIsNotNull(response))
                    {
                        String ecode = response.getHead().getResp_code();
                        if (StringUtils.isNotEmpty(ecode))
                        {
                            // Only "000" counts as success. A different non-empty code logs and
                            // forwards resp_msg, and an empty code reports the local no-data
                            // string.
                            if (ecode.equals("000"))
                            {
                                WenzhenModel.this.listener.onSuccess(page, response);
                            }
                            else
                            {
                                MyLog.e("lrmnet", "error=" + response.getHead().getResp_msg());
                                WenzhenModel.this.listener.onError(response.getHead().getResp_msg());
                            }
                        }
                        else
                        {
                            WenzhenModel.this.listener.onError(UIUtils.getString(R.string.noData));
                        }
                    }
                }
            }, json);
        }
    }
}
