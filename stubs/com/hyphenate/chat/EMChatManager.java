/*
 * Stand-in for com.hyphenate.chat.EMChatManager of the Hyphenate (Easemob) IM SDK 3.x: one-to-one
 * text chat between the accounts that log in on this device. Conversations and messages live in
 * memory only. A message to an account that is not logged in waits until that account logs in,
 * then reaches it as received and unread. Send results and received messages are reported on the
 * EMClient worker thread, as the SDK reports them on its own threads.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.util.EMLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private static final String TAG = "EMChatManager";

    private final EMClient client;

    /** Every account's conversations on this device: account -> other account -> conversation. */
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();

    /** Messages sent to an account while it was not logged in. */
    private final Map<String, List<EMMessage>> waiting = new HashMap<>();

    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /**
     * The conversation of the logged-in account with id, or null if there is none.
     */
    public EMConversation getConversation(String id) {
        return getConversation(id, EMConversation.EMConversationType.Chat, false);
    }

    /**
     * The conversation of the logged-in account with username; a new empty one if
     * createIfNotExists. Null when nobody is logged in.
     */
    public synchronized EMConversation getConversation(String username, EMConversation.EMConversationType type,
                                                       boolean createIfNotExists) {
        String user = client.getCurrentUser();
        if (user == null || username == null)
            return null;
        EMConversation conversation = conversationsOf(user).get(username);
        if (conversation == null && createIfNotExists) {
            conversation = conversationOf(user, username);
        }
        return conversation;
    }

    /**
     * The logged-in account's conversations by the other account's name (a copy; empty when
     * nobody is logged in).
     */
    public synchronized Map<String, EMConversation> getAllConversations() {
        String user = client.getCurrentUser();
        if (user == null)
            return new HashMap<>();
        return new HashMap<>(conversationsOf(user));
    }

    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /**
     * The SDK reads its stored conversations into memory here. The stand-in keeps them in memory
     * from the start, so there is nothing to read.
     */
    public void loadAllConversations() {
        EMLog.d(TAG, "conversations in memory: " + getAllConversations().size());
    }

    /**
     * Adds the message to the sender's conversation at once, then delivers it on the worker
     * thread and reports the result to the message's status callback.
     */
    public void sendMessage(final EMMessage message) {
        final String user = client.getCurrentUser();
        if (user == null) {
            client.execute(new Runnable() {
                @Override
                public void run() {
                    EMCallBack callBack = message.messageStatusCallback;
                    if (callBack != null)
                        callBack.onError(EMError.USER_NOT_LOGIN, "not logged in");
                }
            });
            return;
        }
        message.from = user;
        synchronized (this) {
            conversationOf(user, message.to).appendMessage(message);
        }
        client.execute(new Runnable() {
            @Override
            public void run() {
                deliver(message.receivedCopy());
                EMCallBack callBack = message.messageStatusCallback;
                if (callBack != null)
                    callBack.onSuccess();
            }
        });
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener))
            messageListeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /**
     * Runs on the worker thread: the recipient gets the message now if logged in, else at its
     * next login.
     */
    private void deliver(EMMessage received) {
        if (received.to.equals(client.getCurrentUser())) {
            synchronized (this) {
                conversationOf(received.to, received.from).appendMessage(received);
            }
            List<EMMessage> list = new ArrayList<>();
            list.add(received);
            notifyReceived(list);
        } else {
            synchronized (this) {
                List<EMMessage> list = waiting.get(received.to);
                if (list == null) {
                    list = new ArrayList<>();
                    waiting.put(received.to, list);
                }
                list.add(received);
            }
        }
    }

    /**
     * Runs on the worker thread after user logged in: hands over what was sent to it meanwhile.
     */
    void deliverWaiting(String user) {
        List<EMMessage> list;
        synchronized (this) {
            list = waiting.remove(user);
            if (list == null)
                return;
            for (EMMessage message : list) {
                conversationOf(user, message.from).appendMessage(message);
            }
        }
        notifyReceived(list);
    }

    /**
     * Forgets every account's conversations and all listeners (EMClient.init).
     */
    synchronized void reset() {
        conversations.clear();
        waiting.clear();
        messageListeners.clear();
    }

    private void notifyReceived(List<EMMessage> list) {
        for (EMMessageListener listener : messageListeners) {
            listener.onMessageReceived(list);
        }
    }

    private Map<String, EMConversation> conversationsOf(String user) {
        Map<String, EMConversation> map = conversations.get(user);
        if (map == null) {
            map = new HashMap<>();
            conversations.put(user, map);
        }
        return map;
    }

    private EMConversation conversationOf(String user, String other) {
        Map<String, EMConversation> map = conversationsOf(user);
        EMConversation conversation = map.get(other);
        if (conversation == null) {
            conversation = new EMConversation(other);
            map.put(other, conversation);
        }
        return conversation;
    }
}
