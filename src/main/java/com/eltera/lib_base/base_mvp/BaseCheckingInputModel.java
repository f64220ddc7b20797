/*
 * Validation contract for registration input: each method reports whether a phone number, email,
 * password or verification-code pair is acceptable.
 */
package com.eltera.lib_base.base_mvp;

public interface BaseCheckingInputModel {
    boolean checkingPhoneNumber(String phoneNumber);

    boolean checkingEmail(String email);

    boolean checkingPhoneNumberOrEmail(String phonenumberOrEmail);

    boolean checkingPassworkd(String password);

    boolean checkingVerificationCode(String myVerificationCode, String recVerificationCode);
}
