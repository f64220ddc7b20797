package com.eltera.lib_base.base_mvp;

/**
 * 对网络请求进行抽象
 */
public interface BaseNetModel {
    //多个String,多样的网络请求的参数
    void receiveData(int requestType, String... params);
}
