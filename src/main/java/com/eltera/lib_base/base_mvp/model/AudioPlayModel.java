/*
 * Plays one audio source, a URL or a local path, through a lazily created MediaPlayer. play()
 * resets the player, sets the source and prepares asynchronously. onPrepared then starts playback,
 * and completion or error is forwarded to the listener. stop() can be followed by play() again;
 * after destroyTheMediaPlayer() the next play() builds a fresh player.
 */
package com.eltera.lib_base.base_mvp.model;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.eltera.lib_base.base_mvp.listener.OnPlayAudioListener;

import java.io.IOException;

/**
 * 播放一个音频（网络地址或本地文件路径）
 */
public class AudioPlayModel implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private MediaPlayer mediaPlayer;
    private String path;
    /**
     * Receives both the synchronous setup failures from play() and the asynchronous errors, so it
     * must not be null.
     */
    private OnPlayAudioListener listener;

    public AudioPlayModel(String path, OnPlayAudioListener listener) {
        this.path = path;
        this.listener = listener;
    }

    /**
     * 开始播放，返回是否已开始准备播放
     */
    public boolean play() {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.setOnErrorListener(this);
            }
            // A stopped player has to be prepared again, so every play starts from a reset.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
            // True only means preparation has begun; playback starts later in onPrepared, and a
            // later failure arrives through onError.
            return true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            listener.onAudioPlayError();
            return false;
        }
    }

    /**
     * 停止播放，返回是否已停止
     */
    public boolean stop() {
        if (mediaPlayer != null) {
            try {
                // Rejected by MediaPlayer in some states, for example while still preparing; the
                // exception is logged and stop() returns false.
                mediaPlayer.stop();
                return true;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    //释放播放器
    public void destroyTheMediaPlayer() {
        if (mediaPlayer != null) {
            // Frees the native player; nulling the field makes the next play() create and wire up
            // a new one.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Runs on each normal end of playback.
        listener.onAudioPlayCompletion();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        listener.onAudioPlayError();
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion after it.
        return true;
    }
}
