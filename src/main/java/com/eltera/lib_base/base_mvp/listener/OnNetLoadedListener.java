/*
 * Delivers a network result of type T with its page number, or an error message.
 */
package com.eltera.lib_base.base_mvp.listener;

public interface OnNetLoadedListener<T> {
    void onSuccess(int page, T response);

    void onError(String error);
}
