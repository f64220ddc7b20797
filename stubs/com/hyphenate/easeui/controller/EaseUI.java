/*
 * Stand-in for com.hyphenate.easeui.controller.EaseUI of the EaseUI 3.x kit: its init sets up the
 * IM client (the EMClient stand-in) for the application.
 */
package com.hyphenate.easeui.controller;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;

public class EaseUI {
    private static EaseUI instance;

    public static synchronized EaseUI getInstance() {
        if (instance == null)
            instance = new EaseUI();
        return instance;
    }

    public synchronized boolean init(Context context, EMOptions options) {
        EMClient.getInstance().init(context, options);
        return true;
    }
}
