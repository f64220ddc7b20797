/*
 * Holds one static slot for a callback that refreshes the unread message count. Setting a new
 * listener replaces the old one, and getListenerInterface returns null until one is set.
 */
package com.eltera.qingwenzhen.util;

/**
 * 描述     :刷新消息界面的未读消息数量 接口
 */

public class IMUnreadMsgNumListener {
    private static IMUnreadMsgNumListenerInterface listenerInterface;//用来给个地方注册监听

    public static void setListenerInterface(IMUnreadMsgNumListenerInterface listener) {
        listenerInterface = listener;
    }

    public static IMUnreadMsgNumListenerInterface getListenerInterface() {
        return listenerInterface;
    }

    public interface IMUnreadMsgNumListenerInterface {//监听一个接口
        void refreshIMUnreadmsgNum();
    }
}
