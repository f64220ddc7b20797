/*
 * View contract for registration and password-recovery screens. It combines network results and
 * countdown callbacks with getters for the entered fields and per-field validation feedback, each
 * reported as a flag plus a message.
 */
package com.eltera.lib_base.base_mvp;

public interface BaseRegisterFindPWDView<T> extends BaseNetView<T>, BaseCountDownView {
    String getMyVerificationCode();

    String getRecVerificationCode();

    String getPassworld();

    String getPhoneNumber();

    void isPhoneNumberEffected(boolean isEffected, String errorMsgForNoEffected);

    void isPasswordEffected(boolean isEffected, String errorMsgForNoEffected);

    void isVerificationCodeEffected(boolean isEffected, String errorMsgForNoEffected);

    void isEmailEffected(boolean isEffected, String errorMsgForNoEffected);

    void isPhonenumberOrEmailEffected(boolean isEffected, String errorMsgForNoEffected);
}
