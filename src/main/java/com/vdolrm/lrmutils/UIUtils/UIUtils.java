/*
 * Gives static access to the application context from BaseApplication and its resources, converts
 * dp to pixels, and routes work to the main thread. runInMainThread runs inline on the main thread
 * or posts to a main-looper Handler created on first need. The Toast helpers go through it, so
 * they can be called from any thread. startActivity launches from the application context.
 */
package com.vdolrm.lrmutils.UIUtils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.vdolrm.lrmutils.BaseApplication;

/**
 * 界面相关的工具：应用上下文、资源、主线程执行、Toast。
 */
public final class UIUtils {

    private static Handler mainHandler;

    private UIUtils() {
    }

    public static Context getContext() {
        return BaseApplication.getInstance();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    /**
     * 尺寸资源，单位px
     */
    public static int getDimens(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    public static int dip2px(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: 10 dp at density 1.5 gives 15, and 3 dp
        // at 1.33 gives 4.49, truncated to 4.
        return (int) (dp * density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static View inflate(int layoutResId) {
        return View.inflate(getContext(), layoutResId, null);
    }

    /**
     * 在主线程执行：已在主线程时直接执行，否则发送到主线程
     */
    public static void runInMainThread(Runnable runnable) {
        // When posted, the runnable runs later, so a caller off the main thread returns before it
        // executes.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            getMainHandler().post(runnable);
        }
    }

    public static void showToastSafe(final String text) {
        runInMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showToastSafe(int resId) {
        showToastSafe(getString(resId));
    }

    /**
     * 用应用上下文启动界面
     */
    public static void startActivity(Intent intent) {
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK; the flag
        // is added to the caller's own intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    /**
     * Synchronized so that concurrent first callers end up sharing one Handler.
     */
    private static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
