/*
 * Click handler that opens a chat with an expert whose id and name are set through updateExpertId.
 * Only clicks on the tv_zixun view react, and nothing happens while the id is empty. Before
 * opening it checks that the activity is still alive and that the id is not the user's own. It
 * then turns the id into the chat user name, starts ChatActivity and records the expert id.
 */
package com.eltera.qingwenzhen.util;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.eltera.lib_base.base_ui.BaseActivity;
import com.eltera.lib_base.base_utils.UserUtil;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.huanxin.ChatActivity;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

/**
 * 描述     :点击我要提问的统一设置
 */

public class OnZixunNowClickListener implements View.OnClickListener {
    private String id = "";
    private String name = "";
    private BaseActivity activity;

    public OnZixunNowClickListener(BaseActivity activity){
        this.activity=activity;
    }

    public void updateExpertId(String id,String name) {
        this.id = id;
        this.name=name;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_zixun) {
            if (StringUtils.isNotEmpty(id)) {
                zixun(id);
            }
        }
    }

    //打开与该专家的聊天页面
    private void zixun(String uid) {
        if (activity==null || activity.isFinishing()) return;//页面不存在 不需要显示
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(uid)) return;
        // The id is compared with the current uid as text, so "12" matches uid 12 and the user
        // gets a toast instead of a chat.
        if (uid.equals("" + UserUtil.getUid(UIUtils.getContext()))) {
            UIUtils.showToastSafe("不能向自己提问");
            return;
        }
        String imUid=HuanxinUtil.getImUsername(uid);

        if (!TextUtils.isEmpty(imUid)) {
            Intent intent = new Intent(UIUtils.getContext(), ChatActivity.class);
            intent.putExtra("userId", imUid);
            intent.putExtra("name", name);
            activity.startActivity(intent);
            ZixunNowUtil.saveZixunNowExpertUid(uid);
        }
    }
}
