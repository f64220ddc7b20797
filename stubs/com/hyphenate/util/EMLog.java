/*
 * Stand-in for com.hyphenate.util.EMLog of the Hyphenate (Easemob) IM SDK 3.x: the SDK's logger,
 * written to logcat.
 */
package com.hyphenate.util;

import android.util.Log;

public class EMLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
