/*
 * Wraps android.util.Log with a default tag and builds strings describing the caller's location
 * from the stack trace.
 */
package com.vdolrm.lrmutils.LogUtils;

import android.util.Log;

/**
 * 日志
 */
public class MyLog {

    private static final String TAG = "lrm";

    public static void d(String msg) {
        // String.valueOf turns a null message into the text null.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    /**
     * 调用处的类名、方法和行号
     */
    public static String printSimpleBaseInfo() {
        // Index 0 is this method, so index 1 is whoever called it. Calling it through another
        // helper therefore reports that helper instead.
        StackTraceElement element = new Throwable().getStackTrace()[1];
        String className = element.getClassName();
        // Keeps the text after the last dot, so com.a.Foo gives Foo. With no dot, lastIndexOf
        // returns -1 and the whole name is kept.
        return " at " + className.substring(className.lastIndexOf('.') + 1) + "." + element.getMethodName()
                + "(" + element.getFileName() + ":" + element.getLineNumber() + ")";
    }

    /**
     * 调用处的线程、完整类名、方法和行号
     */
    public static String printBaseInfo() {
        StackTraceElement element = new Throwable().getStackTrace()[1];
        return "[" + Thread.currentThread().getName() + "] " + element.getClassName() + "." + element.getMethodName()
                + "(" + element.getFileName() + ":" + element.getLineNumber() + ") ";
    }
}
