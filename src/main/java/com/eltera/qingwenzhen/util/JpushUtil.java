/*
 * Registers the push alias and tags for the current user with JPushInterface. It sends an empty
 * alias and an empty tag set when nobody is logged in, and the uid as alias when someone is;
 * experts also get the expert tag and their department id. It can be called again after login
 * state changes to replace the earlier registration.
 */
package com.eltera.qingwenzhen.util;

import android.content.Context;

import com.eltera.lib_base.base_utils.UserUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.HashSet;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

/**
 * 描述     : 极光推送设置别名和标签
 */

public class JpushUtil {

    /**
     * 专家的标签，新问题推送给所有专家
     */
    public static final String TAG_EXPERT = "expert";

    /**
     * 别名为当前用户的uid；专家另有标签expert和所属科室id。
     * 未登录时别名和标签都清空，不再接收个人推送
     */
    public static void setTags() {
        Context context = UIUtils.getContext();
        // These defaults are what get sent when logged out.
        String alias = "";
        Set<String> tags = new HashSet<>();
        if (UserUtil.isLogin(context)) {
            // The uid is turned into a string by concatenation, so uid 42 gives alias "42".
            alias = "" + UserUtil.getUid(context);
            if (UserUtil.isExpertMe(context)) {
                tags.add(TAG_EXPERT);
                String keshiId = UserUtil.getKeshiId(context);
                // An empty department id is left out; the set removes duplicates.
                if (StringUtils.isNotEmpty(keshiId)) {
                    tags.add(keshiId);
                }
            }
        }
        // The callback only logs the response code, alias and tags, without acting on them.
        JPushInterface.setAliasAndTags(context, alias, tags, new TagAliasCallback() {
            @Override
            public void gotResult(int responseCode, String alias, Set<String> tags) {
                // 0为成功
                MyLog.d("panda", "jpush setAliasAndTags code=" + responseCode + ",alias=" + alias + ",tags=" + tags);
            }
        });
    }
}
