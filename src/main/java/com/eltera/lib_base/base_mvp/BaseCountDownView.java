/*
 * View callbacks for a countdown's start, each tick in seconds, and its finish.
 */
package com.eltera.lib_base.base_mvp;

import com.eltera.lib_base.base_mvp.presenter.RecordPresenter;

public interface BaseCountDownView {
    void onCountDownStart();

    void onCountDownTick(int second);

    void onCountDownFinish(RecordPresenter recordPresenter);
}
