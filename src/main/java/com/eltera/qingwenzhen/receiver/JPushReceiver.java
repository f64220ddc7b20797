/*
 * Handles JPush custom messages by reading an integer "type" from the JSON extras. For type 1 or 2
 * it saves an unread flag in the "jpush" preferences and then posts a JPushEvent on the main
 * thread; any other type is ignored.
 */
package com.eltera.qingwenzhen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.eltera.qingwenzhen.eventbus.JPushEvent;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.SharedPreferencesUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;

/**
 * 描述     : 极光推送自定义消息：附加字段type为1表示我的问题有了回答，2表示有推送给专家的新问题。
 * 保存未读标记，并通知我的页面显示红点
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only custom-message broadcasts are handled; notifications and other JPush actions are
        // ignored.
        if (intent == null || !JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction()))
            return;
        String message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
        String extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        MyLog.d("panda", "jpush message=" + message + ",extra=" + extra);
        if (StringUtils.isEmpty(extra))
            return;

        int type;
        try {
            // A missing "type" becomes -1, which the default branch drops; malformed JSON is
            // logged and dropped.
            type = new JSONObject(extra).optInt("type", -1);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // For example, extras of {"type":2} set jpush_hasReceived to true and then post
        // JPushEvent(2).
        switch (type) {
            case 1:
                // The flag is saved before the event is posted, so a screen reading preferences
                // when the event arrives already sees it.
                SharedPreferencesUtil.setParam(context, "jpush", "jpush_hasAsk", true);
                break;
            case 2:
                SharedPreferencesUtil.setParam(context, "jpush", "jpush_hasReceived", true);
                break;
            default:
                return;
        }

        final JPushEvent event = new JPushEvent(type);
        // Posted on the main thread, so subscribers receive the event on the thread that can
        // update views.
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(event);
            }
        });
    }
}
