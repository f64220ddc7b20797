/*
 * Drives recording and an optional countdown for a view: preRecord toggles between starting a
 * recording at a path and stopping the current one. The presenter is the listener of both models.
 * The recording state is set only inside the model's callbacks, not when startRecord is called.
 * Start callbacks begin the countdown, stop and error callbacks end it, and each callback is also
 * forwarded to the views.
 */
package com.eltera.lib_base.base_mvp.presenter;

import com.eltera.lib_base.base_mvp.listener.OnCountDownListener;
import com.eltera.lib_base.base_mvp.listener.OnRecordListener;
import com.eltera.lib_base.base_mvp.model.CountDownAudioModel;
import com.eltera.lib_base.base_mvp.model.RecordModel;
import com.eltera.lib_base.base_mvp.view.CountDownView;
import com.eltera.lib_base.base_mvp.view.RecordView;

/*
  录音逻辑处理
 */
public class RecordPresenter implements OnRecordListener, OnCountDownListener {

    private RecordModel recordModel;

    private RecordView recordView;

    private CountDownView countDownView;
    private CountDownAudioModel countDownAudioModel;
    //是否开启录音
    private boolean isRecording = false;

    public RecordPresenter(RecordView recordView, CountDownView countDownView) {
        this.recordView = recordView;
        recordModel = new RecordModel(this);

        // The countdown model is built only when a countdown view is given, so without one the
        // null checks below skip every countdown call.
        if (countDownView != null) {
            this.countDownView = countDownView;
            countDownAudioModel = new CountDownAudioModel(this);
        }
    }

    public RecordPresenter(RecordView recordView) {
        this(recordView, null);
    }

    //传入要录音的路径
    public void preRecord(String path) {
        // Because isRecording changes only on the start callback, a second call before that
        // callback arrives starts recording again instead of stopping.
        if (isRecording) {
            stop();
        } else {
            record(path);
        }
    }

    public boolean isRecording() {
        return isRecording;
    }

    /**
     * 停止正在进行的录音
     */
    public void destroyRecord() {
        stop();
    }

    private void record(String path) {
        recordModel.startRecord(path);
    }

    private void stop() {
        // With no active recording, stopping does nothing, so destroyRecord can be called at any
        // time.
        if (recordModel != null && isRecording) {
            recordModel.stopRecord();
        }
    }

    @Override
    public void onStartRecord() {
        isRecording = true;
        recordView.onStartRecord();
        if (countDownAudioModel != null) {
            countDownAudioModel.countDownStart();
        }
    }

    @Override
    public void onStopRecord() {
        isRecording = false;
        recordView.onStopRecord();
        if (countDownAudioModel != null) {
            countDownAudioModel.countDownStop();
        }
    }

    @Override
    public void onErrorRecord() {
        isRecording = false;
        recordView.onErrorRecord();
        if (countDownAudioModel != null) {
            countDownAudioModel.countDownStop();
        }
    }


    /**
     * 倒计时
     *
     */
    @Override
    public void onCountDownStart() {
        countDownView.onCountDownStart();
    }

    @Override
    public void onCountDownTick(int secondUntilFinished) {
        if (countDownView != null) {
            countDownView.onCountDownTick(secondUntilFinished);
        }
    }

    @Override
    public void onCountDownFinish() {
        // Passes this presenter to the view so the view can act on the recording when the
        // countdown ends.
        countDownView.onCountDownFinish(this);
    }
}
