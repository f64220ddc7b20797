/*
 * Stand-in for com.hyphenate.chat.EMMessage of the Hyphenate (Easemob) IM SDK 3.x: one chat
 * message between two accounts, kept in memory by EMChatManager.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMMessage {

    public enum Direct {
        SEND, RECEIVE
    }

    String from;
    String to;
    long msgTime;
    Direct direct;
    volatile boolean unread;
    EMMessageBody body;
    EMCallBack messageStatusCallback;

    /**
     * A text message from the logged-in account to username.
     */
    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage message = new EMMessage();
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = username;
        message.msgTime = System.currentTimeMillis();
        message.direct = Direct.SEND;
        message.body = new EMTextMessageBody(content);
        return message;
    }

    /**
     * The same message as its recipient holds it: received and unread.
     */
    EMMessage receivedCopy() {
        EMMessage message = new EMMessage();
        message.from = from;
        message.to = to;
        message.msgTime = msgTime;
        message.direct = Direct.RECEIVE;
        message.unread = true;
        message.body = body;
        return message;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        messageStatusCallback = callback;
    }

    /**
     * The other account of the chat: the recipient of a sent message, the sender of a received one.
     */
    public String conversationId() {
        return direct == Direct.SEND ? to : from;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Direct direct() {
        return direct;
    }

    public EMMessageBody getBody() {
        return body;
    }
}
