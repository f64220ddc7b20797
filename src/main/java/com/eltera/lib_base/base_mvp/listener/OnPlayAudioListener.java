/*
 * Told when audio playback completes or fails.
 */
package com.eltera.lib_base.base_mvp.listener;

public interface OnPlayAudioListener {

    void onAudioPlayCompletion();

    void onAudioPlayError();
}
