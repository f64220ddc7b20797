/*
 * Checks whether a string is exactly 11 digits, starting with 1 and then a digit from 3 to 9.
 */
package com.vdolrm.lrmutils.OtherUtils;

import java.util.regex.Pattern;

public class PhoneNumberUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 是否为11位手机号
     */
    public static boolean isMobileNum(String s) {
        return s != null && MOBILE.matcher(s).matches();
    }
}
