/*
 * Asks ConnectivityManager for the active network to tell whether the device is online and over
 * which kind of network.
 */
package com.vdolrm.lrmutils.NetUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetCheckUtil {

    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service gives null, which the callers treat as offline.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * 0 无网络，1 wifi，2 移动网络或其他
     */
    public static int getNetType(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // An active network that is not connected also counts as 0. Any connected network that is
        // not wifi, such as ethernet, gives 2.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }
}
