/*
 * Told when recording starts, stops or hits an error.
 */
package com.eltera.lib_base.base_mvp.listener;

public interface OnRecordListener {

    void onStartRecord();

    void onStopRecord();

    void onErrorRecord();
}
