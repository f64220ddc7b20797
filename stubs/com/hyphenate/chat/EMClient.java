/*
 * Stand-in for com.hyphenate.chat.EMClient of the Hyphenate (Easemob) IM SDK 3.x: the IM client of
 * this device. Accounts are kept in memory: the first login of a name creates the account with
 * that password, a later login must give the same password. As with the SDK's auto-login, the
 * logged-in name is remembered on the device until logout, so a restarted app is still logged in.
 * login, logout and their listeners are answered on one worker thread, never the main thread,
 * as the SDK answers on its own threads.
 */
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class EMClient {
    private static final String PREFS_SESSION = "em_session";
    private static final String KEY_CURRENT_USER = "current_user";

    private static EMClient instance;

    private final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "EMClient");
            thread.setDaemon(true);
            return thread;
        }
    });

    /** Accounts known on this device: name -> password. */
    private final Map<String, String> accounts = new HashMap<>();

    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();

    private final EMChatManager chatManager = new EMChatManager(this);

    private final EMGroupManager groupManager = new EMGroupManager();

    private Context appContext;

    private volatile String currentUser;

    public static synchronized EMClient getInstance() {
        if (instance == null)
            instance = new EMClient();
        return instance;
    }

    /**
     * Sets the client up for this application: no accounts, conversations or listeners yet, and
     * the name that was logged in when the app last ran (if it did not log out).
     */
    public synchronized void init(Context context, EMOptions options) {
        appContext = context.getApplicationContext();
        accounts.clear();
        connectionListeners.clear();
        chatManager.reset();
        currentUser = session().getString(KEY_CURRENT_USER, null);
    }

    public void login(final String username, final String password, final EMCallBack callback) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                int error = 0;
                synchronized (EMClient.this) {
                    if (TextUtils.isEmpty(username)) {
                        error = EMError.INVALID_USER_NAME;
                    } else if (TextUtils.isEmpty(password)) {
                        error = EMError.INVALID_PASSWORD;
                    } else if (currentUser != null) {
                        error = EMError.USER_ALREADY_LOGIN;
                    } else if (accounts.containsKey(username) && !accounts.get(username).equals(password)) {
                        error = EMError.USER_AUTHENTICATION_FAILED;
                    } else {
                        accounts.put(username, password);
                        currentUser = username;
                        saveSession(username);
                    }
                }
                if (error != 0) {
                    callback.onError(error, errorMessage(error));
                    return;
                }
                callback.onSuccess();
                for (EMConnectionListener listener : connectionListeners) {
                    listener.onConnected();
                }
                chatManager.deliverWaiting(username);
            }
        });
    }

    public void logout(boolean unbindToken, final EMCallBack callback) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (EMClient.this) {
                    currentUser = null;
                    saveSession(null);
                }
                if (callback != null)
                    callback.onSuccess();
            }
        });
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener))
            connectionListeners.add(listener);
    }

    /**
     * The logged-in account's name, null if nobody is logged in.
     */
    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    void execute(Runnable task) {
        worker.execute(task);
    }

    private SharedPreferences session() {
        return appContext.getSharedPreferences(PREFS_SESSION, Context.MODE_PRIVATE);
    }

    private void saveSession(String user) {
        if (appContext != null)
            session().edit().putString(KEY_CURRENT_USER, user).apply();
    }

    private static String errorMessage(int error) {
        switch (error) {
            case EMError.INVALID_USER_NAME:
                return "invalid user name";
            case EMError.INVALID_PASSWORD:
                return "invalid password";
            case EMError.USER_ALREADY_LOGIN:
                return "already logged in";
            default:
                return "user authentication failed";
        }
    }
}
