/*
 * Callbacks through which input checks report a verdict for each kind of field: a legal flag and,
 * when the value is not legal, an error message.
 */
package com.eltera.lib_base.base_mvp.listener;

public interface OnCheckingInputListener {
    void isPhoneNumberEffected(boolean isLegal, String error);

    void isPasswordEffected(boolean isLegal, String error);

    void isVerificationCodeEffected(boolean isLegal, String error);

    void isEmailEffected(boolean isLegal, String error);

    void isPhoneNumberOrEmailEffected(boolean isLegal, String error);
}
