/*
 * Presenter contract that asks whether a file exists at a given path.
 */
package com.eltera.lib_base.base_mvp;

public interface BaseFilePresenter {
    void checkFileExists(String path);
}
