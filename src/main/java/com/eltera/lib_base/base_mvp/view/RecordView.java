/*
 * Callbacks a view receives when recording starts, fails or stops.
 */
package com.eltera.lib_base.base_mvp.view;

public interface RecordView {
    void onStartRecord();

    void onErrorRecord();

    void onStopRecord();
}
