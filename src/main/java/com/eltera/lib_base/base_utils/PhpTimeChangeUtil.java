/*
 * Converts a server time in seconds into "year-month-day hour:minute" in the device's default time
 * zone. Null input gives an empty string, and input that fails to parse is returned unchanged.
 */
package com.eltera.lib_base.base_utils;

import java.util.Calendar;
import java.util.Date;

/**
 * 解析服务器时间(秒)
 */

public class PhpTimeChangeUtil {

    /**
     * 转换之后,可set到 holder
     * @param serverTime
     * @return
     */
    public static String serverToClientTime(String serverTime) {
        String result = serverTime;
        if (serverTime == null) {
            result = "";
        } else {
            //服务器时间字符串
            Calendar serverNow = Calendar.getInstance();
            try {
                // Adding "000" turns seconds into milliseconds before parsing. A non-numeric
                // string throws NumberFormatException, which leads to the early return below.
                serverNow.setTime(new Date(Long.parseLong(serverTime + "000"))); //设置时间为已秒为单位的服务器时间
            } catch (NumberFormatException e) {
                return serverTime;
            }
            int serverHour = serverNow.get(Calendar.HOUR_OF_DAY);
            int serverMinute = serverNow.get(Calendar.MINUTE);
            int year = serverNow.get(Calendar.YEAR);
            int month = serverNow.get(Calendar.MONTH) + 1;//Calendar月份从0开始
            int day = serverNow.get(Calendar.DATE);
            // Only the minute is zero-padded. Month, day and hour are not, so hour 9 and minute 7
            // give "9:07".
            result = year + "-" + month + "-" + day + " " + serverHour + ":" + (serverMinute < 10 ? "0" : "") + serverMinute;
        }
        return result;
    }
}
