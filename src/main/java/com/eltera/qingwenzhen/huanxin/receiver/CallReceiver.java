/*
 * Broadcast receiver that ignores the broadcast unless a user is logged in. When a user is logged
 * in, it reads the from and type extras, which are null if the sender left them out, and logs that
 * a call arrived.
 */
package com.eltera.qingwenzhen.huanxin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.util.EMLog;
import com.eltera.qingwenzhen.huanxin.DemoHelper;

/**
 * the receiver for incoming call.
 */
public class CallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // 用户未登录时不处理来电
        if(!DemoHelper.getInstance().isLoggedIn()) {
            return;
        }
        String from = intent.getStringExtra("from");
        String type = intent.getStringExtra("type");

        EMLog.d("CallReceiver", "app received a incoming call");
    }

}
