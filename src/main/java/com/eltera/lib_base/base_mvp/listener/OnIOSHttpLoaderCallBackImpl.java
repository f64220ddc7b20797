/*
 * Base network callback that turns every failure path into one error string for an
 * OnNetLoadedListener and leaves success handling to subclasses. Transport exceptions are sorted
 * by connectivity and timeout. Bodies that fail to parse are searched for a head holding resp_code
 * and resp_msg, and plain error strings pass straight through. Subclasses override the empty
 * onResponse and call checkResponseIsNotNull and showEmessage from it, so null responses and
 * failing server codes reach the listener the same way. Each listener call is null-checked, so
 * with a null listener every report is dropped.
 */
package com.eltera.lib_base.base_mvp.listener;

import com.eltera.lib_base.R;
import com.eltera.lib_base.base_bean.BaseBean;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.NetUtils.NetCheckUtil;
import com.vdolrm.lrmutils.OpenSourceUtils.net.http.OSIHttpLoaderCallBack;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class OnIOSHttpLoaderCallBackImpl<T extends BaseBean> extends OSIHttpLoaderCallBack<T> {
    private OnNetLoadedListener listener;

    public OnIOSHttpLoaderCallBackImpl(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onException(Exception e) {
        MyLog.e("lrmnet", " e=" + e.getMessage() + MyLog.printSimpleBaseInfo());
        e.printStackTrace();
        if (listener != null) {
            // Connectivity is checked first, so a timeout while offline is reported as noNet
            // rather than errorTimeOut.
            if (!NetCheckUtil.isNetworkConnected(UIUtils.getContext())) {
                listener.onError(UIUtils.getString(R.string.noNet));
            } else {
                if (e instanceof SocketTimeoutException) {
                    listener.onError(UIUtils.getString(R.string.errorTimeOut));
                } else {
                    listener.onError(UIUtils.getString(R.string.neterror));
                }
            }
        }
    }

    @Override
    public void onErrorGsonException(String response, Exception e) {
        MyLog.e("lrmnet", "response=" + response + " e=" + e.getMessage() + MyLog.printSimpleBaseInfo());
        e.printStackTrace();
        try {
            // If the head object is missing, head is null and the optString call throws
            // NullPointerException, which the RuntimeException branch below catches.
            JSONObject head = new JSONObject(response).optJSONObject("head");
            String resp_code = head.optString("resp_code");
            String resp_msg = head.optString("resp_msg");
            // "000" is treated as the success code: the server reported success but the body did
            // not fit the bean, so a parse error is shown instead of resp_msg. For example,
            // resp_code "105" with an empty resp_msg yields errorEcode.
            if (!resp_code.equals("000")) {
                if (listener != null) {
                    if (StringUtils.isNotEmpty(resp_msg)) {
                        listener.onError(resp_msg);
                    } else {
                        listener.onError(UIUtils.getString(R.string.errorEcode));
                    }
                }
            } else {
                if (listener != null) {
                    listener.onError(UIUtils.getString(R.string.errorEcodeErrorGson));
                }
            }
        } catch (JSONException | RuntimeException e1) {
            e1.printStackTrace();
            if (listener != null) {
                listener.onError(UIUtils.getString(R.string.errorEcodeErrorGson));
            }
        }
    }

    @Override
    public void onError(String errorMsg) {
        MyLog.e("lrmnet", " errorMsg=" + errorMsg + MyLog.printSimpleBaseInfo());
        if (listener != null) {
            listener.onError(errorMsg);
        }
    }

    @Override
    public void onResponse(String strResponse, T response) {

    }

    public void showEmessage(T response) {
        showEmessage(response, UIUtils.getString(R.string.noData));
    }

    /**
     * A null response falls back to noData, not to defErrorMessage. defErrorMessage is used only
     * when the head carries an empty resp_msg.
     */
    public void showEmessage(T response, String defErrorMessage) {
        if (response == null) {
            if (listener != null) {
                listener.onError(UIUtils.getString(R.string.noData));
            }
        } else {
            String emessage = response.getHead().getResp_msg();
            if (StringUtils.isNotEmpty(emessage)) {
                if (listener != null) {
                    listener.onError(emessage);
                }
            } else {
                if (listener != null) {
                    listener.onError(defErrorMessage);
                }
            }
        }
    }

    /**
     * Returns false after reporting noData, so an overriding onResponse can simply stop when this
     * fails.
     */
    public boolean checkResponseIsNotNull(T response) {
        boolean result;
        if (response != null) {
            MyLog.d("lrmnet", "response=" + response);
            result = true;
        } else {
            MyLog.e("lrmnet", "response = null");
            if (listener != null) {
                listener.onError(UIUtils.getString(R.string.noData));
            }
            result = false;
        }
        return result;
    }
}
