/*
 * Wraps a CountDownTimer built from the Constant audio total and step, and forwards its start,
 * tick and finish events to an OnCountDownListener. It tracks whether a countdown is running so
 * that starts and stops are not doubled.
 */
package com.eltera.lib_base.base_mvp.model;

import com.eltera.lib_base.base_mvp.listener.OnCountDownListener;
import com.eltera.lib_base.base_utils.Constant;
import com.eltera.lib_base.base_utils.CountDownTimer;

public class CountDownAudioModel implements CountDownTimer.OnCountDownListener {
    private CountDownTimer countDownTimer;
    private OnCountDownListener onCountDownListener;
    /**
     * Set in onStart and cleared in onFinish, not in countDownStart or countDownStop.
     */
    private boolean isTimerCountDowning = false;

    public CountDownAudioModel(OnCountDownListener onCountDownListener) {
        this.onCountDownListener = onCountDownListener;
        countDownTimer = new CountDownTimer(Constant.NUMCoutDownAUDIOTotal, Constant.NUMCoutDownStep, this);
    }

    public void countDownStart() {
        if (!isTimerCountDowning) {
            countDownTimer.start();
        }
    }

    public void countDownStop() {
        if (isTimerCountDowning) {
            countDownTimer.stop();
            // Calls onFinish directly so the flag is cleared and the listener still receives a
            // finish after a manual stop.
            onFinish();
        }
    }

    @Override
    public void onStart() {
        isTimerCountDowning = true;
        onCountDownListener.onCountDownStart();
    }

    @Override
    public void onTick(int secondUntilFinished) {
        onCountDownListener.onCountDownTick(secondUntilFinished);
    }

    @Override
    public void onFinish() {
        isTimerCountDowning = false;
        onCountDownListener.onCountDownFinish();
    }
}
