/*
 * Formats the current moment as yyyy-MM-dd in the default time zone and locale.
 */
package com.vdolrm.lrmutils.TimeDateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeNowUtil {

    /**
     * 今天，格式 "yyyy-MM-dd"
     */
    public static String getStringDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }
}
