/*
 * Counts down once per second from a total and reports each step to a listener. A java.util.Timer
 * runs MyTimeTask on its own thread every 1000 ms, and each run posts the remaining count as a
 * Message. MyHandler turns that message into onTick for positive counts, or into onFinish plus
 * cancelling the timer at zero. The constructor and start() each create a Handler with the
 * no-argument constructor, which binds it to the calling thread's Looper. Both must therefore run
 * on a Looper thread, and callbacks arrive on the thread that last called start().
 */
package com.eltera.lib_base.base_utils;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 倒计时工具
 */

public class CountDownTimer {
    private Timer timer;
    private TimerTask task;
    private Handler handler;
    private OnCountDownListener listener;

    private final int coutDownTotal;//时间总长度
    private final int coutDownStep;//步长
    /**
     * This is only the starting value given to each new MyTimeTask; the live count is kept inside
     * the task.
     */
    private int jishi;//当前计数总数
    private static final int FLAG = 100;//Message 标志

    /**
     * coutDownTotal 时间总长度(s)
     * coutDownStep  步长(s)
     */
    public CountDownTimer(int coutDownTotal, int coutDownStep, OnCountDownListener listener) {
        this.coutDownTotal = coutDownTotal;
        this.coutDownStep = coutDownStep;
        this.listener = listener;
        jishi = coutDownTotal;
        // The timer and task are still null here, so this handler cannot cancel anything. start()
        // replaces it.
        handler = new MyHandler(timer, task, this.listener);
    }

    public void start() {
        try {
            // Cancelling any running timer first keeps two tasks from posting to the listener at
            // the same time, so start() can be used to restart.
            stop();
            jishi = coutDownTotal;
            timer = new Timer();
            task = new MyTimeTask(jishi);
            // The new handler holds this run's timer and task, so it can cancel them when the
            // count reaches zero.
            handler = new MyHandler(timer, task, this.listener);
            // The first message is posted at once with the full total. A total of 60 gives
            // onTick(60) down to onTick(1), then onFinish at 0: 61 messages over 60 seconds.
            timer.schedule(task, 0, 1000);//立即开始,每秒一次
            listener.onStart();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
        }
    }

    private class MyTimeTask extends TimerTask {
        private int time;
        public MyTimeTask(int time) {
            this.time = time;
        }
        @Override
        public void run() {
            if (time >= 0) {
                Message msg = new Message();
                msg.what = FLAG;
                // The current value is sent and then lowered. Boxed as an Integer, it is unboxed
                // by the cast in handleMessage.
                msg.obj = time--;
                handler.sendMessage(msg);
            }
        }
    }
    private static class MyHandler extends Handler {
        private Timer timer;
        private TimerTask task;
        private OnCountDownListener listener;
        public MyHandler(Timer timer, TimerTask task, OnCountDownListener listener) {
            this.timer = timer;
            this.task = task;
            this.listener = listener;

        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == FLAG) {
                int num = (int) msg.obj;
                if (num <= 0) {//倒计时结束关闭Timer，TimerTask;
                    if (listener != null) {
                        listener.onFinish();
                    }
                    if (task != null) {
                        task.cancel();
                        task = null;
                    }
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                } else {//没结束 更改界面UI
                    if (listener != null) {
                        listener.onTick(num);
                    }
                }
            }
        }
    }
    public interface OnCountDownListener {
        /**
         * 计时结束
         */
        void onFinish();
        /**
         * 计时器开始
         */
        void onStart();
        /**
         * 倒计时中
         */
        void onTick(int num);
    }
}
