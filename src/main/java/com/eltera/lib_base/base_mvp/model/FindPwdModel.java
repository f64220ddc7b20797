/*
 * Issues one of two password requests, chosen by args[0], and maps the server's head resp_code to
 * success or an error for the OnNetLoadedListener. The retrieval request puts args[1] into the URL
 * and counts resp_code "0" as success. The edit request uses args[1], args[2] and args[3] and
 * counts "1" as success. Transport and parse failures are handled by OnIOSHttpLoaderCallBackImpl,
 * and any other args[0] sends no request and triggers no callback.
 */
package com.eltera.lib_base.base_mvp.model;

import com.eltera.lib_base.R;
import com.eltera.lib_base.base_bean.FindPwdBean;
import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

public class FindPwdModel implements BaseNetModel {
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader;

    public static final String TAG_FINDPWD = "find";
    public static final String TAG_EDITPWD = "edit";
    public static final String TAG_FINDPWDSUC = "findpwdsuc";
    public static final String TAG_NOREGISTER = "spoken_noregister";

    public FindPwdModel(OnNetLoadedListener listener) {
        this.httpLoader = new HttpLoader();
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... args) {
        if (args[0].equals(TAG_FINDPWD)) {
            String url = "".replace("mobiletag", args[1]);
            httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<FindPwdBean>(listener) {
                @Override
                public void onResponse(String strResponse, FindPwdBean response) {
                    if (checkResponseIsNotNull(response)) {
                        String ecode = response.getHead().getResp_code();
                        if (StringUtils.isNotEmpty(ecode)) {
                            // Any other non-empty code goes to showEmessage, which prefers the
                            // server's resp_msg and falls back to failFindPassword.
                            if (ecode.equals("0")) {
                                listener.onSuccess(page, response);
                            } else {
                                showEmessage(response, UIUtils.getString(R.string.failFindPassword));
                            }
                        } else {
                            listener.onError(UIUtils.getString(R.string.noData));
                        }
                    }
                }
            });
        } else if (args[0].equals(TAG_EDITPWD)) {
            // args[3] fills encrypttag and args[2] fills pwdtag, so the index order differs from
            // the token order.
            String url = ""
                    .replace("mobiletag", args[1])
                    .replace("encrypttag", args[3])
                    .replace("pwdtag", args[2]);
            httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<FindPwdBean>(listener) {
                @Override
                public void onResponse(String strResponse, FindPwdBean response) {
                    if (checkResponseIsNotNull(response)) {
                        String ecode = response.getHead().getResp_code();
                        if (StringUtils.isNotEmpty(ecode)) {
                            // Here "1" means success, unlike the "0" of the retrieval branch.
                            if (ecode.equals("1")) {
                                listener.onSuccess(page, response);
                            } else {
                                showEmessage(response, UIUtils.getString(R.string.failEditPassword));
                            }
                        } else {
                            listener.onError(UIUtils.getString(R.string.noData));
                        }
                    }
                }
            });
        }
    }
}
