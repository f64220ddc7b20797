/*
 * Wraps an MP3Recorder that writes to a caller-given file, and reports start, stop and failure to
 * an OnRecordListener. The recorder is created lazily by the first startRecord after construction
 * or after stopRecord. Each stop-then-start pair therefore records into the path given to that
 * start.
 */
package com.eltera.lib_base.base_mvp.model;

import com.czt.mp3recorder.MP3Recorder;
import com.eltera.lib_base.base_mvp.listener.OnRecordListener;

import java.io.File;
import java.io.IOException;

public class RecordModel {
    private MP3Recorder mp3Recorder;
    private OnRecordListener recordListener;

    public RecordModel(OnRecordListener recordListener) {
        this.recordListener = recordListener;
    }

    /**
     * 开始录音
     *
     * @param cachePath 录音文件路径
     */
    public void startRecord(String cachePath) {
        // The path only matters when no recorder exists, so a second startRecord before stopRecord
        // keeps writing to the first file.
        if (mp3Recorder == null) {
            synchronized (MP3Recorder.class) {
                if (mp3Recorder == null) {
                    mp3Recorder = new MP3Recorder(new File(cachePath));
                }
            }
        }

        try {
            // Starting while already recording does nothing and sends no onStartRecord.
            if (!mp3Recorder.isRecording()) {
                mp3Recorder.start();
                recordListener.onStartRecord();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // After an IOException the recorder object is kept, so the next startRecord retries
            // the same file.
            recordListener.onErrorRecord();
        }
    }

    /**
     * 停止录音
     */
    public void stopRecord() {
        if (mp3Recorder != null) {
            if (mp3Recorder.isRecording()) {
                mp3Recorder.stop();
            }
            // Dropping the recorder makes the next startRecord build a new one for whatever path
            // it is given.
            mp3Recorder = null;
        }
        // onStopRecord fires even when no recorder existed.
        recordListener.onStopRecord();
    }
}
