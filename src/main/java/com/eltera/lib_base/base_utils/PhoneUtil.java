/*
 * Returns the device id from TelephonyManager. If the id is null or empty, or the lookup throws a
 * runtime exception, it returns "r_" plus the current epoch milliseconds instead. The result is
 * therefore never empty, but the fallback changes on every call.
 */
package com.eltera.lib_base.base_utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 获取手机信息
 */

public class PhoneUtil {
    public static String getIMEI(Context activity) {
        String imeiStr = "";
        try {
            TelephonyManager tm = (TelephonyManager) activity
                    .getSystemService(Context.TELEPHONY_SERVICE);
            imeiStr = tm.getDeviceId();
            if (imeiStr == null || imeiStr.equals("")) {
                imeiStr = "r_" + System.currentTimeMillis();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            imeiStr = "r_" + System.currentTimeMillis();
        }
        return imeiStr;
    }
}
