/*
 * View contract that receives typed data for each request type, or an error message.
 */
package com.eltera.lib_base.base_mvp;

public interface BaseNetView<T> {
    void showData(int requestType, T data);

    void showError(String error);
}
