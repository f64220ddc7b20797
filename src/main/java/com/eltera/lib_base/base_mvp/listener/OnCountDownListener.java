/*
 * Receives the start of a countdown, each tick with the seconds still left, and its end.
 */
package com.eltera.lib_base.base_mvp.listener;

public interface OnCountDownListener {
    void onCountDownStart();

    void onCountDownTick(int secondUntilFinished);

    void onCountDownFinish();
}
