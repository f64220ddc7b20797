/*
 * Puts a backslash before each double quote, so a"b becomes a\"b; empty input is returned as
 * given.
 */
package com.eltera.lib_base.base_utils;

import com.vdolrm.lrmutils.OtherUtils.StringUtils;

/**
 * 输入验证
 */

public class InputCheckUtil {
    public static String htmlEscape(String s) {
        if (!StringUtils.isEmpty(s)) {
            return s.replace("\"", "\\\"");
        } else return s;
    }
}
