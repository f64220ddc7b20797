/*
 * Application base that stores itself as a static instance and can install a crash handler that
 * writes stack traces to files. It then runs the subclass's setup hook and, on first launch, asks
 * the launcher for a home-screen shortcut. exit finishes every activity tracked by BaseActivity
 * plus the one passed in, calls destroyOther and kills the process.
 */
package com.vdolrm.lrmutils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import com.vdolrm.lrmutils.FileUtils.FileUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * 应用的Application基类：保存单例，调用子类的初始化钩子，退出时关闭所有界面。
 */
public abstract class BaseApplication extends Application {

    /**
     * Preferences file and key that record that the shortcut request has already been sent.
     */
    private static final String SHARE_NAME = "lrmutils";
    private static final String SHARE_QUICK_PROGRAM = "quickProgram";

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any hook runs, so getCrashPath, initOther and the later hooks can already
        // call getInstance.
        instance = this;
        // The handler is installed before initOther, so crashes during that setup are also written
        // to a file.
        String crashPath = getCrashPath();
        if (crashPath != null) {
            initCrashLog(crashPath);
        }
        initOther();
        createQuickProgram();
    }

    /**
     * 崩溃日志目录，返回null表示不记录
     */
    public abstract String getCrashPath();

    /**
     * 第一个界面（桌面快捷方式的入口）
     */
    public abstract Class<?> getFirstActivity();

    /**
     * 其他初始化，在onCreate中执行一次
     */
    public abstract void initOther();

    /**
     * 桌面快捷方式的图标
     */
    public abstract int iconForQuickProgram();

    /**
     * 退出应用时的清理
     */
    public abstract void destroyOther();

    /**
     * 退出应用：关闭所有界面，清理，然后结束进程
     */
    public void exit(Activity activity) {
        // Iterates over a copy, because onDestroy removes entries from the shared list.
        for (Activity a : new ArrayList<>(BaseActivity.activities)) {
            a.finish();
        }
        if (activity != null) {
            activity.finish();
        }
        destroyOther();
        // Ends the process at once, so anything destroyOther starts asynchronously may not finish.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void initCrashLog(final String crashPath) {
        // The previous default handler is kept and called after the file is written, so the
        // platform's usual crash handling still takes place.
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                FileUtil.createFileDirectory(crashPath);
                PrintWriter writer = null;
                try {
                    // Each crash gets its own file, named crash_ followed by the current time in
                    // milliseconds and .txt.
                    writer = new PrintWriter(new FileWriter(new File(crashPath, "crash_" + System.currentTimeMillis() + ".txt")));
                    ex.printStackTrace(writer);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (writer != null) {
                        writer.close();
                    }
                }
                if (defaultHandler != null) {
                    defaultHandler.uncaughtException(thread, ex);
                }
            }
        });
    }

    /**
     * 第一次启动时在桌面创建快捷方式
     */
    private void createQuickProgram() {
        SharedPreferences sp = getSharedPreferences(SHARE_NAME, MODE_PRIVATE);
        // Skipped when the icon id is 0, when no entry activity is given, or once the flag is set.
        // The flag is saved after the broadcast, so later starts skip the request.
        if (iconForQuickProgram() == 0 || getFirstActivity() == null || sp.getBoolean(SHARE_QUICK_PROGRAM, false)) {
            return;
        }
        Intent launchIntent = new Intent(this, getFirstActivity());
        launchIntent.setAction(Intent.ACTION_MAIN);
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getApplicationInfo().loadLabel(getPackageManager()).toString());
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this, iconForQuickProgram()));
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
        // Extra asking the launcher not to add a second copy of the shortcut.
        shortcut.putExtra("duplicate", false);
        sendBroadcast(shortcut);
        sp.edit().putBoolean(SHARE_QUICK_PROGRAM, true).commit();
    }
}
