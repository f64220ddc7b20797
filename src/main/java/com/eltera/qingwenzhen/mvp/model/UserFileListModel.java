/*
 * Fetches one page of a user's file records from Constant.url_userfile_list and hands the
 * resulting UserFileListBean to the listener given at construction. receiveData maps the uid and
 * page number into a body string with MergeNetAskUtil and posts it through HttpLoader. The
 * callback uses the response head code to call onSuccess with the requested page, or onError with
 * the server message or the noData string.
 */
package com.eltera.qingwenzhen.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.Constant;
import com.eltera.lib_base.base_utils.MergeNetAskUtil;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.bean.UserFileListBean;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.HashMap;
import java.util.Map;

public class UserFileListModel implements BaseNetModel {
    private HttpLoader httpLoader;
    private OnNetLoadedListener listener;

    public UserFileListModel(OnNetLoadedListener listener) {
        httpLoader = new HttpLoader();
        this.listener = listener;
    }

    /**
     * Sends only when params is non-null and params[0], the uid, is non-null; otherwise nothing is
     * sent and no listener method runs. An empty array throws ArrayIndexOutOfBoundsException in
     * this check.
     */
    @Override
    public void receiveData(final int page, String... params) {
        if (params != null && params[ 0 ] != null) {
            // 地址
            String url = Constant.url_userfile_list;
            // 添加参数
            Map<String, String> paramsKeyValue = new HashMap<>();
            paramsKeyValue.put("uid", params[ 0 ]);
            // Page size is fixed at 100, so page 2 is sent as pageno "2" with pagesize "100". The
            // same page value returns with onSuccess so the caller can tell which page arrived.
            paramsKeyValue.put("pageno", page + "");
            paramsKeyValue.put("pagesize", "100");
            String json = MergeNetAskUtil.mergeNetAskMain(paramsKeyValue);
            MyLog.d("lrmnet", "json=" + json);
            httpLoader.postAsyncRaw(url, new OnIOSHttpLoaderCallBackImpl<UserFileListBean>
                    (listener) {
                @Override
                public void onResponse(String strResponse, UserFileListBean response) {
                    // The head is read only once the base-class check returns true.
                    if (checkResponseIsNotNull(response)) {
                        String ecode = response.getHead().getResp_code();
                        if (StringUtils.isNotEmpty(ecode)) {
                            // The head code must equal "000" exactly for the list to reach
                            // onSuccess.
                            if (ecode.equals("000")) {
                                UserFileListModel.this.listener.onSuccess(page, response);
                            } else {
                                // Other codes are logged under lrmnet before their resp_msg goes
                                // to onError.
                                MyLog.e("lrmnet", "error=" + response.getHead().getResp_msg());
                                UserFileListModel.this.listener.onError(response.getHead().getResp_msg());
                            }
                        } else {
                            // A missing or empty code is reported with the noData string resource.
                            UserFileListModel.this.listener.onError(UIUtils.getString(R.string.noData));
                        }
                    }
                }
            }, json);
        }
    }
}
