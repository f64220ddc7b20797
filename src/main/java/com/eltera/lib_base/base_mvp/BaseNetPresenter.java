/*
 * Presenter contract that forwards a typed request with variable string parameters.
 */
package com.eltera.lib_base.base_mvp;

public interface BaseNetPresenter {
    void receiveData(int requestType, String... params);
}
