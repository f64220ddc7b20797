/*
 * Holds process-wide chat setup: a lazily created singleton that, once init is called, forwards
 * every batch of incoming messages to whichever unread-count listener IMUnreadMsgNumListener
 * currently holds. It also reports the chat login state and lazily creates one shared
 * UserProfileManager.
 */
package com.eltera.qingwenzhen.huanxin;

import android.content.Context;

import com.eltera.qingwenzhen.util.IMUnreadMsgNumListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * 描述     : 环信全局设置：登录状态、新消息监听、当前用户资料
 */
public class DemoHelper {

    private static DemoHelper instance = null;

    private UserProfileManager userProManager;

    /**
     * Synchronized so two threads calling at once still get the same instance.
     */
    public synchronized static DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    /**
     * 在EaseUI初始化之后调用
     */
    public void init(Context context) {
        // 收到新消息时刷新消息界面的未读消息数量（在环信的线程回调）
        EMClient.getInstance().chatManager().addMessageListener(new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                IMUnreadMsgNumListener.IMUnreadMsgNumListenerInterface listener = IMUnreadMsgNumListener.getListenerInterface();
                // The holder is empty when no screen has registered, for example before
                // MainActivity sets it or after it is destroyed.
                if (listener != null) {
                    listener.refreshIMUnreadmsgNum();
                }
            }
        });
    }

    /**
     * 是否已登录环信
     */
    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    /**
     * Created on first use and then shared; synchronized so only one manager is ever built.
     */
    public synchronized UserProfileManager getUserProfileManager() {
        if (userProManager == null) {
            userProManager = new UserProfileManager();
        }
        return userProManager;
    }
}
