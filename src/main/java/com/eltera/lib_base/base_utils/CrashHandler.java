/*
 * Catches uncaught exceptions app-wide: it writes a timestamped log file into a given directory,
 * schedules the given activity to start one second later, and kills the process. getInstance
 * builds the single instance, and its arguments count only on the first call. init() must then run
 * with a context to install the handler. Until init() sets the context, crashes go straight to the
 * previous handler.
 */
package com.eltera.lib_base.base_utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 崩溃日志搜集：未捕获的异常写入指定目录，然后重新打开第一个页面
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;

    private String crashDir;
    private Class<?> restartActivity;
    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler(String crashDir, Class<?> restartActivity) {
        this.crashDir = crashDir;
        this.restartActivity = restartActivity;
    }

    /**
     * Later calls return the existing instance and ignore their arguments, so the directory and
     * activity cannot be changed afterwards.
     */
    public static synchronized CrashHandler getInstance(String crashDir, Class<?> restartActivity) {
        if (instance == null) {
            instance = new CrashHandler(crashDir, restartActivity);
        }
        return instance;
    }

    /**
     * 注册为默认的未捕获异常处理
     */
    public void init(Context context) {
        // The application context is kept instead of the caller's, so the singleton does not hold
        // an activity alive.
        this.context = context.getApplicationContext();
        // The previous handler is saved before replacing it; only the uninitialized path in
        // uncaughtException forwards to it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Reached only if this instance is installed without init() having set a context; the
        // crash is passed on unchanged.
        if (context == null) {
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, ex);
            }
            return;
        }
        // The log is written first, then the restart is scheduled, then the process is killed.
        // Killing first would lose both, and the previous handler is not called on this path.
        saveCrashInfo(thread, ex);
        restart();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    //写入日志文件
    private void saveCrashInfo(Thread thread, Throwable ex) {
        // The name has second precision, so two crashes in the same second write the same file;
        // FileWriter truncates, so the later one replaces the earlier.
        String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA).format(new Date());
        File dir = new File(crashDir);
        // The result of mkdirs is not checked; if the directory cannot be made, the FileWriter
        // below throws an IOException, which is caught.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        PrintWriter pw = null;
        try {
            pw = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")));
            pw.println("time=" + time);
            pw.println("phone=" + PhoneInfoUtil.getSpokenNeedPhoneInfo());
            pw.println("sdk=" + Build.VERSION.SDK_INT);
            pw.println("thread=" + thread.getName());
            ex.printStackTrace(pw);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (pw != null) {
                pw.close();
            }
        }
    }

    //重新打开第一个页面
    private void restart() {
        // With no activity given, no restart is scheduled and the process just dies.
        if (restartActivity == null) return;
        try {
            Intent intent = new Intent(context, restartActivity);
            // NEW_TASK is required to start an activity from a non-activity context; CLEAR_TASK
            // discards the crashed task's back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                // ELAPSED_REALTIME counts from boot and does not wake a sleeping device. The 1000
                // ms delay lets the process die before the activity starts.
                alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 1000, pendingIntent);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
