/*
 * Stand-in for com.hyphenate.easeui.utils.EaseUserUtils of the EaseUI 3.x kit (as the app uses the
 * kit): the nickname and avatar of an IM account, read from the "im_user" store that the app's
 * UserNameAvatarUtil writes ({"nickname","avatar"} JSON under the IM name).
 */
package com.hyphenate.easeui.utils;

import android.content.Context;

import com.hyphenate.easeui.domain.EaseUser;
import com.vdolrm.lrmutils.OtherUtils.SharedPreferencesUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EaseUserUtils {

    /**
     * Empty nickname and avatar when the store has nothing for username.
     */
    public static EaseUser getUserInfo(Context context, String username) {
        EaseUser user = new EaseUser(username);
        String json = (String) SharedPreferencesUtil.getParam(context, "im_user", username, "");
        if (StringUtils.isNotEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                user.setNick(jsonObject.optString("nickname", ""));
                user.setAvatar(jsonObject.optString("avatar", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return user;
    }
}
