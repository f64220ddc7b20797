/*
 * Stand-in for com.hyphenate.EMMessageListener of the Hyphenate (Easemob) IM SDK 3.x: told of
 * messages received by the logged-in account. Called on the stand-in's worker thread.
 */
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);
}
