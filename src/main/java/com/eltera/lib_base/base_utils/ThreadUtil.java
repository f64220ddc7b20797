/*
 * Guards blocking work by throwing if it is called on the main thread.
 */
package com.eltera.lib_base.base_utils;

import android.os.Looper;

/**
 * 线程检查
 */
public class ThreadUtil {

    /**
     * 耗时操作不允许在主线程调用
     */
    public static void checkNotMain() {
        // A background thread without a Looper gets null here, which differs from the main looper,
        // so the check passes.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("不能在主线程调用");
        }
    }
}
