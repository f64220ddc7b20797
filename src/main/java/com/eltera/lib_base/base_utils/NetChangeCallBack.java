/*
 * Three callbacks that an implementer receives for no connection, a Wi-Fi connection and a mobile
 * data connection.
 */
package com.eltera.lib_base.base_utils;

/**
 * 网络变化
 */
public interface NetChangeCallBack {

    void netNoConnection();
    void netConnection_wifi();
    void netConnection_mobile();
}
