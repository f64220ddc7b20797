// Stand-in for cn.jpush.android.api.JPushInterface (JPush SDK, a push service not served by any
// registry). There is no push server: the device's registration id, alias and tags are kept on the
// device in SharedPreferences, and no message is ever sent from here. A custom message reaches the
// app as a broadcast with the action and extras below, as the SDK delivers it.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {

    /** Broadcast action of a custom message. */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    /** String extra: the custom message's content. */
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    /** String extra: the custom message's extra fields, as JSON. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String TAG = "JPush";
    private static final String PREFS = "jpush_interface";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_TAGS = "tags";

    private static boolean debugMode = false;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * Registers the device: gives it a registration id the first time.
     */
    public static void init(Context context) {
        SharedPreferences preferences = prefs(context);
        if (preferences.getString(KEY_REGISTRATION_ID, "").length() == 0) {
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            preferences.edit().putString(KEY_REGISTRATION_ID, id).commit();
        }
        if (debugMode) {
            Log.d(TAG, "init, registration id " + getRegistrationID(context));
        }
    }

    /**
     * @return the registration id, or "" before the device was registered by init
     */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_REGISTRATION_ID, "");
    }

    /**
     * Saves the alias and the tags; null leaves that one unchanged. The callback, if any, gets the
     * result on the main thread.
     */
    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (alias != null) {
            editor.putString(KEY_ALIAS, alias);
        }
        if (tags != null) {
            editor.putStringSet(KEY_TAGS, new HashSet<>(tags));
        }
        final int code = editor.commit() ? 0 : 1;
        if (debugMode) {
            Log.d(TAG, "alias " + alias + ", tags " + tags + ", result " + code);
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(code, alias, tags);
                }
            });
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
