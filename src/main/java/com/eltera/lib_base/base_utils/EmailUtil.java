/*
 * Checks whether a string looks like an email address after trimming surrounding whitespace.
 */
package com.eltera.lib_base.base_utils;

import java.util.regex.Pattern;

/**
 * 邮箱格式验证
 */
public class EmailUtil {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }
}
