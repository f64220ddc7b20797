// Stand-in for com.huawei.android.pushagent.c.a.e (Huawei push agent, obfuscated, not served by
// any registry), as PushCache calls it: the error log.
package com.huawei.android.pushagent.c.a;

import android.util.Log;

public class e {

    public static void c(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
