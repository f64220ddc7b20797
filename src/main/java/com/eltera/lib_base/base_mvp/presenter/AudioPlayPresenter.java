/*
 * Toggles audio playback for a view: each prePlay call either stops the current sound or creates
 * the playback model if needed and starts it. The presenter passes itself to the model as its
 * listener, so error and completion callbacks clear isPlaying and notify the view. isPlaying
 * changes only when play succeeds, when prePlay stops, or on one of those callbacks, and
 * destroyMediaPlayer releases the model.
 */
package com.eltera.lib_base.base_mvp.presenter;

import com.eltera.lib_base.base_mvp.listener.OnPlayAudioListener;
import com.eltera.lib_base.base_mvp.model.AudioPlayModel;
import com.eltera.lib_base.base_mvp.view.AudioPlayView;

/*
  音乐播放逻辑处理
 */
public class AudioPlayPresenter implements OnPlayAudioListener{
    private AudioPlayModel audioPlayModel;

    private AudioPlayView audioPlayView;

    private boolean isPlaying = false;

    public AudioPlayPresenter(AudioPlayView audioPlayView) {
        this.audioPlayView = audioPlayView;
    }

    /**
     * The path is read only when the model is created, so later calls reuse the first path until
     * destroyMediaPlayer clears the model.
     */
    public void prePlay(String path){
        if (isPlaying) {
            stopPlay();
            // isPlaying is cleared even when the model reports that stopping failed, so the next
            // call tries to play again.
            isPlaying = false;
        } else {
            //检测音频播放对象是否初始化
            if (audioPlayModel == null) {
                synchronized (AudioPlayModel.class) {
                    if (audioPlayModel == null) {
                        audioPlayModel = new AudioPlayModel(path, this);
                    }
                }
            }
            startPlay();
        }
    }

    //释放音频播放资源
    public void destroyMediaPlayer(){
        if (audioPlayModel != null) {
            audioPlayModel.destroyTheMediaPlayer();
            // Dropping the reference lets the next prePlay build a new model with its new path.
            audioPlayModel = null;
            isPlaying = false;
            audioPlayView.onMediaStop();
        }
    }

    private void startPlay(){
        if (audioPlayModel != null) {
            boolean checkPlay = audioPlayModel.play();
            //检测是否开始播放
            if (checkPlay){
                //改变播放状态
                isPlaying = true;
                //改变播放view样式
                audioPlayView.onMediaPlay();
            }
        }
    }

    private void stopPlay(){
        if (audioPlayModel != null) {
            boolean checkStop = audioPlayModel.stop();
            if (checkStop) {
                //改变播放view样式
                audioPlayView.onMediaStop();
            }
        }
    }

    @Override
    public void onAudioPlayError() {
        isPlaying = false;
        audioPlayView.onMediaError();
    }

    @Override
    public void onAudioPlayCompletion() {
        isPlaying = false;
        audioPlayView.onMediaCompletion();
    }

    public boolean isPlaying(){
        return isPlaying;
    }
}
