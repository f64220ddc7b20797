/*
 * Saves a user's nickname and avatar as a JSON string under the user's id in the "im_user"
 * preferences. It then shows the values on the given views and refreshes the adapter. The three
 * steps are independent: an exception while saving or displaying is printed and does not stop the
 * later steps.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.easeui.adapter.EaseConversationAdapter;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.vdolrm.lrmutils.OtherUtils.SharedPreferencesUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserNameAvatarUtil {
    public static void setNicknameAndAvatar(Context context, String id, String nickname, String avatar, TextView tv, ImageView imv, EaseConversationAdapter adapter) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("nickname", nickname);
            jsonObject.put("avatar", avatar);
            // A null context skips saving, but the values are still displayed.
            if (context != null)
                SharedPreferencesUtil.setParam(context, "im_user", id, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        try {
            if (tv != null) {
                // An empty nickname or avatar leaves the existing text or image in place instead
                // of clearing it.
                if (StringUtils.isNotEmpty(nickname))
                    tv.setText(nickname);
            }
            if (imv != null) {
                if (StringUtils.isNotEmpty(avatar))
                    ImageLoaderPresenter.getInstance(context).load(avatar, imv, true, true);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        // The adapter is notified even when saving or displaying failed.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }
}
