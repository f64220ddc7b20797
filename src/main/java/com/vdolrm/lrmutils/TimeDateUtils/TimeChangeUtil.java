/*
 * Extracts the year, month or day text from a yyyy-MM-dd string by parsing it and reformatting
 * with a narrower pattern, and formats epoch milliseconds as yyyy-MM-dd. Every call builds new
 * SimpleDateFormat objects, so no formatter is shared between threads.
 */
package com.vdolrm.lrmutils.TimeDateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeChangeUtil {

    /**
     * 按 pattern 取出 "yyyy-MM-dd" 日期的一部分，解析失败返回 ""
     */
    private static String getPartFromOneDate(String date, String pattern) {
        try {
            // Text after the date is ignored and single-digit fields are accepted, so "2020-3-5"
            // with pattern "MM" gives "03". Input that cannot be parsed returns "".
            Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date);
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(d);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getYearFromOneDate(String date) {
        return getPartFromOneDate(date, "yyyy");
    }

    public static String getMonthFromOneDate(String date) {
        return getPartFromOneDate(date, "MM");
    }

    public static String getDayFromOneDate(String date) {
        return getPartFromOneDate(date, "dd");
    }

    /**
     * 毫秒转为 "yyyy-MM-dd"
     */
    public static String millisecondToDate(long ms) {
        // Uses the default time zone, so the same instant can give different dates on devices in
        // different zones.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(ms));
    }
}
