// Stand-in for com.baidu.mapapi.SDKInitializer (Baidu map SDK, not served by any registry). The
// stand-in's utilities need no native library, key or network, so there is nothing to set up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
