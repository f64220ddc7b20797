/*
 * Presenter for registration and password-recovery screens that combines the inherited network
 * handling with input validation and a resend countdown. Each field check is delegated to a
 * CheckingInputModel. The OnCheckingInputListener callbacks pass per-field results to the view
 * unchanged. The countdown's start, tick and finish events are also forwarded to the view. A flag
 * that is raised in onStart and cleared in onFinish keeps countDownStart from restarting a timer
 * that is already running.
 */
package com.eltera.lib_base.base_mvp;

import com.eltera.lib_base.base_mvp.listener.OnCheckingInputListener;
import com.eltera.lib_base.base_mvp.model.CheckingInputModel;
import com.eltera.lib_base.base_mvp.presenter.CheckingInputPresenter;
import com.eltera.lib_base.base_utils.Constant;
import com.eltera.lib_base.base_utils.CountDownTimer;

public abstract class BaseRegisterFindPWDPresenter extends BaseNetPresenterImpl implements CheckingInputPresenter, OnCheckingInputListener, CountDownTimer.OnCountDownListener {
    private BaseRegisterFindPWDView registerFindPWDView;
    private CountDownTimer countDownTimer;
    private BaseCheckingInputModel checkingInputModel;

    public BaseRegisterFindPWDPresenter(BaseRegisterFindPWDView registerFindPWDView) {
        super(registerFindPWDView);
        this.registerFindPWDView = registerFindPWDView;
        checkingInputModel = new CheckingInputModel(this);
        countDownTimer = new CountDownTimer(Constant.NUMCoutDownTotal, Constant.NUMCoutDownStep, this);
    }
    /**
     * Only the timer callbacks set this flag (true in onStart, false in onFinish); countDownStart
     * only reads it.
     */
    private boolean isTimerCountDowning = false;

    public void countDownStart() {
        if (!isTimerCountDowning)
            countDownTimer.start();
    }

    /**
     * The number of arguments picks the checks. 1 means phone. 2 means phone and password. 3 means
     * phone, entered code and received code. 4 means phone, password, entered code and received
     * code. For example, ("p", "x", "y") compares "x" with "y" as verification codes and checks no
     * password. Null or any other count, including zero, returns false.
     */
    @Override
    public boolean checkInputEffective(String... values) {
        if (values == null) {
            return false;
        }
        int length = values.length;
        if (length == 4) {
            // All the checks are evaluated before being combined, so every field is checked even
            // when the phone number already fails.
            boolean isEffected1 = checkPhoneNumber(values[0]);
            boolean isEffected2 = checkPassworld(values[1]);
            boolean isEffected3 = checkVerificationCode(values[2], values[3]);
            if (isEffected1 && isEffected2 && isEffected3)
                return true;
        } else if (length == 1) {
            return checkPhoneNumber(values[0]);
        } else if (length == 2) {
            boolean isEffected1 = checkPhoneNumber(values[0]);
            boolean isEffected2 = checkPassworld(values[1]);
            if (isEffected1 && isEffected2)
                return true;
        } else if (length == 3) {
            boolean isEffected1 = checkPhoneNumber(values[0]);
            boolean isEffected2 = checkVerificationCode(values[1], values[2]);
            if (isEffected1 && isEffected2)
                return true;
        }
        return false;
    }

    private boolean checkPhoneNumber(String phonenumber) {
        return checkingInputModel.checkingPhoneNumber(phonenumber);
    }

    private boolean checkEmail(String email) {
        return checkingInputModel.checkingEmail(email);
    }

    private boolean checkPhoneNumberOrEmail(String username) {
        return checkingInputModel.checkingPhoneNumberOrEmail(username);
    }

    private boolean checkPassworld(String password) {
        return checkingInputModel.checkingPassworkd(password);
    }

    private boolean checkVerificationCode(String myVerificationCode, String recVerificationCode) {
        return checkingInputModel.checkingVerificationCode(myVerificationCode, recVerificationCode);
    }

    @Override
    public void isPhoneNumberEffected(boolean isEffected, String errorMsgForNoEffected) {
        registerFindPWDView.isPhoneNumberEffected(isEffected, errorMsgForNoEffected);
    }

    @Override
    public void isPasswordEffected(boolean isEffected, String errorMsgForNoEffected) {
        registerFindPWDView.isPasswordEffected(isEffected, errorMsgForNoEffected);
    }

    @Override
    public void isVerificationCodeEffected(boolean isEffected, String errorMsgForNoEffected) {
        registerFindPWDView.isVerificationCodeEffected(isEffected, errorMsgForNoEffected);
    }

    @Override
    public void isEmailEffected(boolean isEffected, String errorMsgForNoEffected) {
        registerFindPWDView.isEmailEffected(isEffected, errorMsgForNoEffected);
    }

    @Override
    public void isPhoneNumberOrEmailEffected(boolean isEffected, String errorMsgForNoEffected) {
        // The view method uses a different casing: isPhonenumberOrEmailEffected.
        registerFindPWDView.isPhonenumberOrEmailEffected(isEffected, errorMsgForNoEffected);
    }

    @Override
    public void onStart() {
        // The flag is raised only when the timer reports that it has started.
        isTimerCountDowning = true;
        registerFindPWDView.onCountDownStart();
    }

    @Override
    public void onTick(int secondUntilFinished) {
        registerFindPWDView.onCountDownTick(secondUntilFinished);
    }

    @Override
    public void onFinish() {
        isTimerCountDowning = false;
        // The view's finish callback accepts a RecordPresenter, but this presenter passes null, so
        // implementations must handle a null argument.
        registerFindPWDView.onCountDownFinish(null);
    }
}
