// Stand-in for com.umeng.analytics.MobclickAgent (Umeng analytics, not served by any registry).
// Nothing is reported anywhere, so session tracking does nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
