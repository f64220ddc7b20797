/*
 * Callbacks a media player reports to its view: stop, completion, error and play.
 */
package com.eltera.lib_base.base_mvp.view;

public interface AudioPlayView {
    void onMediaStop();

    void onMediaCompletion();

    void onMediaError();

    void onMediaPlay();
}
