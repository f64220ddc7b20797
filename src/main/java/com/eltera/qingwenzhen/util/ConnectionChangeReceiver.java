/*
 * Receives connectivity broadcasts, works out whether mobile data, wifi or neither is connected,
 * and tells every NetChangeCallBack held by the application object. At most one of the three
 * callback kinds fires per broadcast.
 */
package com.eltera.qingwenzhen.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.eltera.lib_base.base_utils.NetChangeCallBack;
import com.eltera.qingwenzhen.MyApplication;
import com.vdolrm.lrmutils.LogUtils.MyLog;

/**
 * 描述     : 监听网络变化
 */

public class ConnectionChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // mobNetInfo is null on a device without a mobile radio, such as a wifi-only tablet.
        if ((mobNetInfo == null || !mobNetInfo.isConnected()) && !wifiNetInfo.isConnected()) {
            MyLog.d("lrmnet", "网络不可以用");
            // Listeners come from the MyApplication instance, so they are registered and removed
            // there; with an empty list a broadcast only writes the log line.
            for (NetChangeCallBack listener : ((MyApplication)MyApplication.getInstance()).getNetListener()) {
                listener.netNoConnection();
            }
        } else {
            // Mobile is checked first, so when both mobile and wifi are connected only
            // netConnection_mobile is called.
            if (mobNetInfo != null && mobNetInfo.isConnected()) {
                MyLog.d("lrmnet", "网络可以用 移动网络");
                for (NetChangeCallBack listener : ((MyApplication)MyApplication.getInstance()).getNetListener()) {
                    listener.netConnection_mobile();
                }
            } else if (wifiNetInfo.isConnected()) {
                MyLog.d("lrmnet", "网络可以用 wifi ");
                for (NetChangeCallBack listener : ((MyApplication)MyApplication.getInstance()).getNetListener()) {
                    listener.netConnection_wifi();
                }
            }
        }
    }

}
