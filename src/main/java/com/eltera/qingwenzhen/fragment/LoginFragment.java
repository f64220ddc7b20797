/*
 * Runs a login screen that uses a phone number and a verification code. The send tap checks the
 * number through LoginPresenter, asks VerivicationCodePresenter for a code and starts a countdown
 * that blocks resending and locks the number field. The inner MyVerificationCodeView then stores
 * the returned code and phone number. The login tap first checks, on the device, that a code was
 * received, that the number is unchanged and that the typed code matches, and only then sends the
 * login request. On success showData saves the user and opens MainActivity. Both requests share
 * dialogSend, and each response path closes it.
 */
package com.eltera.qingwenzhen.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_bean.LoginBean;
import com.eltera.lib_base.base_bean.VerivicationCodeBean;
import com.eltera.lib_base.base_mvp.presenter.LoginPresenter;
import com.eltera.lib_base.base_mvp.presenter.RecordPresenter;
import com.eltera.lib_base.base_mvp.presenter.VerivicationCodePresenter;
import com.eltera.lib_base.base_mvp.view.LoginView;
import com.eltera.lib_base.base_mvp.view.VerificationCodeView;
import com.eltera.lib_base.base_ui.BaseMainFragment;
import com.eltera.lib_base.base_ui.UIDialog;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.ui.MainActivity;
import com.eltera.qingwenzhen.util.SoftKeyBoardUtil;
import com.eltera.qingwenzhen.util.UserInfoUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

/**
 * 登录页面
 */
public class LoginFragment extends BaseMainFragment implements LoginView<LoginBean> {

    @Bind(R.id.edt_username)
    EditText edtUsername;
    @Bind(R.id.edt_vercode)
    EditText edtPassword;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.tv_send)
    TextView tvSend;

    /**
     * initEvent must set this before onClick can run, since onClick uses it without a null check.
     */
    private LoginPresenter loginPresenter;
    /**
     * Shared by the code request and the login request. Opening a second dialog replaces this
     * reference, so only the latest dialog gets dismissed.
     */
    private ProgressDialog dialogSend;
    private VerivicationCodePresenter verivicationCodePresenter;
    /**
     * Both stay empty until a code response arrives, and the login tap refuses to go on while
     * either one is empty.
     */
    private String receiveCode = "";    // 接收到的验证码
    private String receivePhoneNumber = "";    // 接收到验证码对应的电话号码
    @Bind(R.id.root)
    View viewRoot;                          // 用于点击屏幕收回键盘

    /**
     * Stores content in mContent and also under the "BaseFragment" argument key. Arguments survive
     * when the system recreates the fragment.
     */
    public static BaseMainFragment newInstance(String content) {
        LoginFragment fragment = new LoginFragment();
        fragment.mContent = content;
        Bundle b = new Bundle();
        b.putString("BaseFragment", content);
        fragment.setArguments(b);
        MyLog.d("创建fragment " + content);
        return fragment;
    }

    @Override
    public View getSuccessfulView() {
        return UIUtils.inflate(R.layout.fragment_login);
    }

    @Override
    public void initEvent() {
        // show(6) is called from the callback once delayLoad finishes, not straight away.
        RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
            @Override
            public void loadOver() {
                show(6);
            }
        });

        loginPresenter = new LoginPresenter(this);
        // Code responses go to a separate view object, so they never reach this fragment's own
        // showData and showError.
        verivicationCodePresenter = new VerivicationCodePresenter(new MyVerificationCodeView());

        // If the views are not bound, viewRoot is null and no touch listener is set.
        if (viewRoot != null) {
            viewRoot.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        SoftKeyBoardUtil.hideSoftKeyboard(getActivity());
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    // Returning false leaves the touch unconsumed, so child views still receive it
                    // after the keyboard hides.
                    return false;
                }
            });
        }
    }

    @OnClick({R.id.tv_send, R.id.btn_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                if (loginPresenter.checkInputEffective(getPhoneNumber())) {
                    dialogSend = UIDialog.dialogProgress(getActivity(), "", getResources().getString(R.string.verCodeSending));
                    // The countdown starts as soon as the request goes out, without waiting for a
                    // reply, so a failed send still locks resending until the countdown ends.
                    verivicationCodePresenter.receiveData(1, getPhoneNumber(), getMyVerificationCode());      // 初始化观察者,并获取验证码
                    loginPresenter.countDownStart(); // 发送验证码倒计时
                }
                break;

            case R.id.btn_login:
                hideKeyBorad();
                if (loginPresenter.checkInputEffective(getPhoneNumber())) {
                    // Checks run in order and stop at the first one that fails. Example: a code
                    // arrived for number A, the field now holds B and the typed code is correct;
                    // the user still gets the warning not to change the number.
                    if (StringUtils.isEmpty(getMyVerificationCode())) {
                        UIUtils.showToastSafe("请输入验证码");
                    } else if (StringUtils.isEmpty(receiveCode) || StringUtils.isEmpty(receivePhoneNumber)) {
                        UIUtils.showToastSafe("请先获取验证码");
                    } else if (!getPhoneNumber().equals(receivePhoneNumber)) {
                        // 电话获取验证码后就不能改了
                        UIUtils.showToastSafe("请勿更改电话号码");
                    } else if (!getMyVerificationCode().equals(receiveCode)) {
                        UIUtils.showToastSafe("验证码填写有误");
                    } else {
                        dialogSend = UIDialog.dialogProgress(getActivity(), "", getResources().getString(R.string.httpSending));
                        // Sends the number and the code that was just matched on the device; the
                        // reply arrives in showData or showError.
                        loginPresenter.receiveData(1, getPhoneNumber(), getMyVerificationCode());
                    }
                }
                break;
        }
    }

    private void hideKeyBorad() {
        com.vdolrm.lrmutils.OtherUtils.SoftKeyBoardUtil.hideTheKeyBorad(edtUsername);
    }

    @Override
    public void isPhoneNumberEffected(boolean isEffected, String errorMsgForNoEffected) {
        if (!isEffected) {
            UIUtils.showToastSafe(errorMsgForNoEffected);
        }
    }

    @Override
    public void isPasswordEffected(boolean isEffected, String errorMsgForNoEffected) {
        if (!isEffected) {
            UIUtils.showToastSafe(errorMsgForNoEffected);
        }
    }

    @Override
    public void isVerificationCodeEffected(boolean isEffected, String errorMsgForNoEffected) {
        if (!isEffected) {
            UIUtils.showToastSafe(errorMsgForNoEffected);
        }
    }

    @Override
    public void isEmailEffected(boolean isEffected, String errorMsgForNoEffected) {
        if (!isEffected) {
            UIUtils.showToastSafe(errorMsgForNoEffected);
        }
    }

    @Override
    public void isPhonenumberOrEmailEffected(boolean isEffected, String errorMsgForNoEffected) {
        if (!isEffected) {
            UIUtils.showToastSafe(errorMsgForNoEffected);
        }
    }

    @Override
    public String getPhoneNumber() {
        // Trimmed, so leading or trailing spaces do not break the comparison with
        // receivePhoneNumber.
        return edtUsername.getText().toString().trim();
    }

    @Override
    public String getPassworld() {
        return edtPassword.getText().toString().trim();
    }

    /**
     * Reads the same field as getPassworld, the one bound to edt_vercode.
     */
    @Override
    public String getMyVerificationCode() {
        return edtPassword.getText().toString().trim();
    }

    @Override
    public String getRecVerificationCode() {
        // Returns null; the received code is kept in receiveCode instead.
        return null;
    }

    @Override
    public void onCountDownStart() {
        MyLog.d("倒计时开始");
        UICountDown(true);
    }

    @Override
    public void onCountDownTick(int secondUntilFinished) {
        MyLog.d("倒计时：" + secondUntilFinished);
        if (tvSend != null) {
            // Shows the remaining seconds, for example 42s.
            tvSend.setText(secondUntilFinished + "s");
        }
    }

    @Override
    public void onCountDownFinish(RecordPresenter recordPresenter) {
        MyLog.d("倒计时完毕");
        if (tvSend != null) {
            tvSend.setText("发送验证码");
        }
        // Enables sending again and unlocks the number field.
        UICountDown(false);
    }

    // 倒计时时界面显示
    private void UICountDown(boolean countDown) {
        // While counting down, the send control is disabled and the number field cannot take
        // focus, so the number the code was requested for stays fixed.
        if (tvSend != null && edtUsername != null) {
            tvSend.setEnabled(!countDown);
            tvSend.setClickable(!countDown);
            edtUsername.setFocusable(!countDown);
            edtUsername.setFocusableInTouchMode(!countDown);
        }
    }

    /**
     * 登录页面成功后
     */
    @Override
    public void showData(int page, LoginBean data) {
        dismissDialog();
        // If the activity is gone or finishing, a late reply only closes the dialog and does not
        // save or navigate.
        if (data != null && getActivity() != null && !getActivity().isFinishing()) {
            UIUtils.showToastSafe("登录成功");
            // 保存登录信息
            UserInfoUtil.saveUserInfo(data, true);
            //页面跳转
            Intent intent_main = new Intent(getActivity(), MainActivity.class);
            startActivity(intent_main);
            // Closes the login screen once MainActivity has been started.
            finishNoAnimation();
        }
    }

    @Override
    public void showError(String error) {
        // The dialog is dismissed first so it does not stay on screen after a failure.
        dismissDialog();
        netRequestError(error, false);
    }

    private void dismissDialog() {
        // Null until the first request has opened a dialog.
        if (dialogSend != null) {
            dialogSend.dismiss();
        }
    }

    /**
     * 接受验证码的逻辑
     */
    class MyVerificationCodeView implements VerificationCodeView<VerivicationCodeBean> {

        @Override
        public void showData(int page, VerivicationCodeBean data) {
            dismissDialog();
            if (data != null && data.getBody() != null) {
                // Stored only when the response and its body are both present. A reply without a
                // body leaves the earlier values, so a code from an earlier send still passes the
                // login checks.
                receiveCode = data.getBody().getCode();         // 将获取的验证码存起来
                receivePhoneNumber = data.getBody().getPhone();
                UIUtils.showToastSafe(UIUtils.getString(R.string.sucVerificationCode));
            }
        }

        @Override
        public void showError(String error) {
            dismissDialog();
            // A failed code request leaves the countdown running, so resending must wait until it
            // ends.
            netRequestError(error, false);
        }
    }
}
