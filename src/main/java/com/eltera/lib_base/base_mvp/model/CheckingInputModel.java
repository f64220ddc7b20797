/*
 * Validates a phone number, a password, a verification code, an email, and a username that may be
 * either, and reports each verdict to an OnCheckingInputListener. Each check returns the same
 * boolean it reports, so callers can branch on the return value or react in the callback. Checks
 * run in a fixed order and stop at the first failure, so only one error is reported per call.
 */
package com.eltera.lib_base.base_mvp.model;

import com.eltera.lib_base.base_mvp.BaseCheckingInputModel;
import com.eltera.lib_base.base_mvp.listener.OnCheckingInputListener;
import com.eltera.lib_base.base_utils.EmailUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.PhoneNumberUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;

public class CheckingInputModel implements BaseCheckingInputModel {
    /**
     * Every method calls this without a null check, so the constructor must be given a listener.
     */
    private OnCheckingInputListener checkingInputListener;

    public CheckingInputModel(OnCheckingInputListener checkingInputListener) {
        this.checkingInputListener = checkingInputListener;
    }

    @Override
    public boolean checkingPhoneNumber(String phonenumber) {
        boolean result = false;
        // Order matters: empty first, then exact length 11, then PhoneNumberUtil's format test.
        // For example, "12345" fails on length and never reaches the format test.
        if (StringUtils.isEmpty(phonenumber)) {
            checkingInputListener.isPhoneNumberEffected(false, "\u624b\u673a\u53f7\u7801\u4e3a\u7a7a");
        } else if (phonenumber.length() != 11) {
            checkingInputListener.isPhoneNumberEffected(false, "\u624b\u673a\u53f7\u7801\u957f\u5ea6\u4e0d\u7b26");
        } else if (PhoneNumberUtil.isMobileNum(phonenumber)) {
            checkingInputListener.isPhoneNumberEffected(true, null);
            result = true;
        } else {
            checkingInputListener.isPhoneNumberEffected(false, "\u624b\u673a\u53f7\u7801\u683c\u5f0f\u9519\u8bef");
        }
        return result;
    }

    @Override
    public boolean checkingPassworkd(String passworld) {
        boolean result = false;
        if (StringUtils.isEmpty(passworld)) {
            checkingInputListener.isPasswordEffected(false, "\u5bc6\u7801\u4e3a\u7a7a");
        } else {
            // The accepted length is 6 to 20 inclusive: "abc12" (5) fails and "abc123" (6) passes.
            // No character rules are applied.
            if (passworld.length() < 6 || passworld.length() > 20) {
                checkingInputListener.isPasswordEffected(false, "\u5bc6\u7801\u957f\u5ea6\u4e0d\u7b26");
            } else {
                checkingInputListener.isPasswordEffected(true, null);
                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean checkingVerificationCode(String myVerificationCode, String recVerificationCode) {
        boolean result = false;
        // A null received code counts as empty. An empty received code is not caught here; it
        // fails the equality test later instead.
        if (StringUtils.isEmpty(myVerificationCode) || recVerificationCode == null) {
            checkingInputListener.isVerificationCodeEffected(false, "\u9a8c\u8bc1\u7801\u4e3a\u7a7a");
        } else {
            // The 4 to 10 length window applies only to the typed code. The received code is
            // checked only by exact, case-sensitive equality.
            if (myVerificationCode.length() < 4 || myVerificationCode.length() > 10) {
                checkingInputListener.isVerificationCodeEffected(false, "\u9a8c\u8bc1\u7801\u957f\u5ea6\u4e0d\u7b26");
            } else {
                MyLog.d("lrmnet", "myVerificationCode=" + myVerificationCode + ",recVerificationCode=" + recVerificationCode);
                if (!myVerificationCode.equals(recVerificationCode)) {
                    checkingInputListener.isVerificationCodeEffected(false, "\u9a8c\u8bc1\u7801\u586b\u5199\u9519\u8bef");
                } else {
                    checkingInputListener.isVerificationCodeEffected(true, null);
                    result = true;
                }
            }
        }
        return result;
    }

    @Override
    public boolean checkingEmail(String email) {
        boolean result = false;
        if (StringUtils.isEmpty(email)) {
            checkingInputListener.isEmailEffected(false, "\u90ae\u7bb1\u53f7\u7801\u4e3a\u7a7a");
        } else {
            if (EmailUtil.isEmail(email)) {
                checkingInputListener.isEmailEffected(true, null);
                result = true;
            } else {
                checkingInputListener.isEmailEffected(false, "\u90ae\u7bb1\u53f7\u7801\u683c\u5f0f\u4e0d\u6b63\u786e");
            }
        }
        return result;
    }

    @Override
    public boolean checkingPhoneNumberOrEmail(String username) {
        boolean result = false;
        if (StringUtils.isEmpty(username)) {
            checkingInputListener.isPhoneNumberOrEmailEffected(false, "\u7528\u6237\u540d\u4e3a\u7a7a");
        } else {
            // Unlike checkingPhoneNumber, there is no separate length check here. A match is
            // reported through isPhoneNumberEffected or isEmailEffected, not
            // isPhoneNumberOrEmailEffected, which receives only the empty and bad-format failures.
            // A listener must therefore handle all three callbacks to see every outcome.
            if (PhoneNumberUtil.isMobileNum(username)) {
                checkingInputListener.isPhoneNumberEffected(true, null);
                result = true;
            } else {
                if (EmailUtil.isEmail(username)) {
                    checkingInputListener.isEmailEffected(true, null);
                    result = true;
                } else {
                    checkingInputListener.isPhoneNumberOrEmailEffected(false,
                            "\u7528\u6237\u540d\u683c\u5f0f\u4e0d\u6b63\u786e,\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u6216\u90ae\u7bb1");
                }
            }
        }
        return result;
    }
}
