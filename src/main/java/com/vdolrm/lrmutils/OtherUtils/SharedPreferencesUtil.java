/*
 * Stores and reads single values in a named private SharedPreferences file, choosing the typed put
 * or get method from the runtime type of the value or default. To read a value back, the caller
 * must pass a default of the type it was stored with, because only the default picks the getter.
 */
package com.vdolrm.lrmutils.OtherUtils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按值的类型存取 SharedPreferences
 */
public class SharedPreferencesUtil {

    /**
     * 保存，方法由 value 的类型决定
     */
    public static void setParam(Context context, String fileName, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        // Types are tested in this order: Integer, Boolean, Float, Long, then String or null. Any
        // other type, such as Double, is saved as its toString text, so 2.5d is stored as the
        // string "2.5".
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value == null || value instanceof String) {
            editor.putString(key, (String) value);
        } else {
            editor.putString(key, value.toString());
        }
        // commit writes synchronously before returning, so a read right after this sees the value.
        editor.commit();
    }

    /**
     * 读取，方法由 defaultValue 的类型决定
     */
    public static Object getParam(Context context, String fileName, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else {
            // Any other default, including null or a Double, reads the key as a string; a Double
            // default of 2.5 falls back to the string "2.5". The result is an Object the caller
            // must cast.
            return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
        }
    }
}
