/*
 * Runs the phone sign-up form: the user picks an avatar, sex and birthday through other
 * activities, requests a verification code, then submits. Three presenters each report to their
 * own view: RegisterPresenter to this fragment, VerivicationCodePresenter to
 * MyVerificationCodeView, UploadImagePresenter to UploadView. The code reply fills receiveCode and
 * receivePhoneNumber, which gate registration, and the upload reply fills avatarUrlFilePath, which
 * registration sends. One ProgressDialog is opened before each code or register request and closed
 * by whichever result arrives; on success the user info is saved and MainActivity starts.
 */
package com.eltera.qingwenzhen.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltera.lib_base.base_bean.RegisterBean;
import com.eltera.lib_base.base_bean.UploadImageBean;
import com.eltera.lib_base.base_bean.VerivicationCodeBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_mvp.presenter.RecordPresenter;
import com.eltera.lib_base.base_mvp.presenter.RegisterPresenter;
import com.eltera.lib_base.base_mvp.presenter.UploadImagePresenter;
import com.eltera.lib_base.base_mvp.presenter.VerivicationCodePresenter;
import com.eltera.lib_base.base_mvp.view.RegisterView;
import com.eltera.lib_base.base_mvp.view.UploadImageView;
import com.eltera.lib_base.base_mvp.view.VerificationCodeView;
import com.eltera.lib_base.base_ui.BaseMainFragment;
import com.eltera.lib_base.base_ui.UIDialog;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.ui.MainActivity;
import com.eltera.qingwenzhen.ui.WheelBirthdayBottomActivity;
import com.eltera.qingwenzhen.ui.WheelSexBottomActivity;
import com.eltera.qingwenzhen.ui.base.ImageSelectorActivity;
import com.eltera.qingwenzhen.util.Constant;
import com.eltera.qingwenzhen.util.SoftKeyBoardUtil;
import com.eltera.qingwenzhen.util.UserInfoUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.NetUtils.NetCheckUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.ArrayList;

/**
 * 注册页面：手机号、验证码、昵称、性别、生日、头像
 */
public class RegisterFragment extends BaseMainFragment implements RegisterView<RegisterBean> {

    /**
     * onActivityResult dispatches on these request codes, so they must stay distinct.
     */
    private static final int REQUESTCODE_CHECKPIC = 313;//选择头像
    private static final int REQUESTCODE_SEX = 3115;//性别
    private static final int REQUESTCODE_BIRTHDAY = 3116;//生日

    private View viewRoot;                  // 用于点击屏幕收回键盘
    private ImageView imvAvatar;
    private EditText edtUsername;
    private EditText edtVercode;
    private TextView tvSend;
    private EditText edtNickname;
    private TextView tvSex;
    private TextView tvBirthday;
    private Button btnRegister;

    private RegisterPresenter registerPresenter;
    private VerivicationCodePresenter verivicationCodePresenter;
    private UploadImagePresenter uploadImagePresenter;
    /**
     * Reused for both the code request and the register request; each new dialog replaces the
     * reference, and dismissDialog closes only the latest one.
     */
    private ProgressDialog dialogSend;
    private String receiveCode = "";    // 接收到的验证码
    private String receivePhoneNumber = "";    // 接收到验证码对应的电话号码
    /**
     * Stays empty if no avatar was uploaded or the upload failed, and is then sent empty with the
     * registration.
     */
    private String avatarUrlFilePath = "";    // 上传后的头像路径

    /**
     * content is stored both in mContent and in the arguments Bundle under the key BaseFragment.
     */
    public static BaseMainFragment newInstance(String content) {
        RegisterFragment fragment = new RegisterFragment();
        fragment.mContent = content;
        Bundle b = new Bundle();
        b.putString("BaseFragment", content);
        fragment.setArguments(b);
        MyLog.d("创建fragment " + content);
        return fragment;
    }

    @Override
    public View getSuccessfulView() {
        // Only binds views; initEvent attaches listeners to them afterwards and needs these fields
        // set.
        View view = UIUtils.inflate(R.layout.fragment_register);
        viewRoot = view.findViewById(R.id.root);
        imvAvatar = (ImageView) view.findViewById(R.id.imv_avatar);
        edtUsername = (EditText) view.findViewById(R.id.edt_username);
        edtVercode = (EditText) view.findViewById(R.id.edt_vercode);
        tvSend = (TextView) view.findViewById(R.id.tv_send);
        edtNickname = (EditText) view.findViewById(R.id.edt_nickname);
        tvSex = (TextView) view.findViewById(R.id.tv_sex);
        tvBirthday = (TextView) view.findViewById(R.id.tv_birthday);
        btnRegister = (Button) view.findViewById(R.id.btn_register);
        return view;
    }

    @Override
    public void initEvent() {
        RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
            @Override
            public void loadOver() {
                show(6);
            }
        });

        // The presenters exist before any click listener is attached below, so no click can reach
        // a null presenter.
        registerPresenter = new RegisterPresenter(this);
        verivicationCodePresenter = new VerivicationCodePresenter(new MyVerificationCodeView());
        uploadImagePresenter = new UploadImagePresenter(new UploadView());

        // One listener forwards every click to the private onClick, which switches on the view id.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RegisterFragment.this.onClick(view);
            }
        };
        imvAvatar.setOnClickListener(onClickListener);
        tvSend.setOnClickListener(onClickListener);
        tvSex.setOnClickListener(onClickListener);
        tvBirthday.setOnClickListener(onClickListener);
        btnRegister.setOnClickListener(onClickListener);

        viewRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A RuntimeException from hiding the keyboard is caught and printed, so a touch on
                // the form never crashes it.
                try {
                    SoftKeyBoardUtil.hideSoftKeyboard(getActivity());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                // false leaves the touch unconsumed, so it still reaches the views beneath.
                return false;
            }
        });
    }

    /**
     * Handles the five clickable views by id; any other id matches no case and nothing happens.
     */
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.imv_avatar:
                Intent intentImageSelector = new Intent(getActivity(), ImageSelectorActivity.class);
                // Asks the selector for one image in single mode with a camera option; the chosen
                // path comes back in onActivityResult under select_result.
                intentImageSelector.putExtra("show_camera", true);
                intentImageSelector.putExtra("max_select_count", 1);
                intentImageSelector.putExtra("select_count_mode", ImageSelectorActivity.MODE_SINGLE);
                startActivityForResult(intentImageSelector, REQUESTCODE_CHECKPIC);
                break;
            case R.id.tv_sex:
                Intent in = new Intent(getActivity(), WheelSexBottomActivity.class);
                // The chosen label comes back under the extra name with result code
                // Constant.RESULTCODE_WHEELSEX.
                startActivityForResultBottomAnim(in, REQUESTCODE_SEX);
                break;
            case R.id.tv_birthday:
                Intent in2 = new Intent(getActivity(), WheelBirthdayBottomActivity.class);
                startActivityForResultBottomAnim(in2, REQUESTCODE_BIRTHDAY);
                break;
            case R.id.tv_send:
                // Only the phone number is checked here; if it fails, nothing is sent and no
                // countdown starts.
                if (registerPresenter.checkInputEffective(getPhoneNumber())) {
                    dialogSend = UIDialog.dialogProgress(getActivity(), "", getResources().getString(R.string.verCodeSending));
                    verivicationCodePresenter.receiveData(1, getPhoneNumber(), getMyVerificationCode());      // 获取验证码
                    // The countdown starts as soon as the request is sent, not when the code
                    // arrives, so it runs even if the request later fails.
                    registerPresenter.countDownStart(); // 发送验证码倒计时
                }
                break;
            case R.id.btn_register:
                com.vdolrm.lrmutils.OtherUtils.SoftKeyBoardUtil.hideTheKeyBorad(edtUsername);
                // Checks run in order: phone format, a code reply has been received, the phone is
                // unchanged since then, the three-argument check with the typed and received
                // codes, then network; the first failure shows a toast and stops.
                if (registerPresenter.checkInputEffective(getPhoneNumber())) {
                    if (StringUtils.isEmpty(receiveCode) || StringUtils.isEmpty(receivePhoneNumber)) {
                        UIUtils.showToastSafe("请先获取验证码");
                    } else if (!getPhoneNumber().equals(receivePhoneNumber)) {
                        // 电话获取验证码后就不能改了
                        UIUtils.showToastSafe("请勿更改电话号码");
                    } else if (registerPresenter.checkInputEffective(getPhoneNumber(), getMyVerificationCode(), getRecVerificationCode())) {
                        if (!NetCheckUtil.isNetworkConnected(getActivity())) {
                            UIUtils.showToastSafe("网络错误");
                        } else {
                            dialogSend = UIDialog.dialogProgress(getActivity(), "", "正在注册…");
                            // Sends whatever avatarUrlFilePath holds at this moment, empty if the
                            // upload has not finished or failed; the result returns through
                            // showData or showError.
                            registerPresenter.receiveData(1, getPhoneNumber(), getMyVerificationCode(),
                                    getNickname(), getSex(), getBirthday(), avatarUrlFilePath);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches by request code; the sex and birthday pickers answer with their own Constant
        // result codes, not RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE_CHECKPIC) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                ArrayList<String> resultList = data.getStringArrayListExtra("select_result");
                // A missing or empty list ends handling with nothing changed.
                if (resultList == null || resultList.size() == 0) return;
                String path = resultList.get(0);
                MyLog.d("选择的图片为" + path);
                if (StringUtils.isNotEmpty(path)) {
                    // The local image is shown before the upload runs, so the preview appears even
                    // if the upload later fails.
                    ImageLoaderPresenter.getInstance(getActivity()).load(path, true, imvAvatar, true, false, true, 0, 0, true);
                    if (!NetCheckUtil.isNetworkConnected(getActivity())) {
                        UIUtils.showToastSafe("网络错误");
                    } else {
                        // The upload is asynchronous; avatarUrlFilePath is set only when
                        // UploadView.showData later receives a body.
                        uploadImagePresenter.receiveData(1, path, "1");//上传头像
                    }
                }
            }
        } else if (requestCode == REQUESTCODE_SEX) {
            if (resultCode == Constant.RESULTCODE_WHEELSEX) {
                // The picker's label is shown as is; getSex converts it only when registering.
                tvSex.setText(data.getStringExtra("name"));
            }
        } else if (requestCode == REQUESTCODE_BIRTHDAY) {
            if (resultCode == Constant.RESULTCODE_WHEELBIRTHDAY) {
                // The birthday text lives only in this view and is sent verbatim by getBirthday.
                tvBirthday.setText(data.getStringExtra("name"));
            }
        }
    }

    private String getNickname() {
        return edtNickname.getText().toString().trim();
    }

    /**
     * 男/女转为服务器的male/female，未选择为空
     */
    private String getSex() {
        // Matching is exact after trimming, so any label other than the two listed also yields an
        // empty string.
        String sex = tvSex.getText().toString().trim();
        if (sex.equals("男")) {
            return "male";
        } else if (sex.equals("女")) {
            return "female";
        }
        return "";
    }

    private String getBirthday() {
        return tvBirthday.getText().toString().trim();
    }

    /**
     * Each validation callback shows the supplied message as a toast only on failure; a passing
     * check is silent.
     */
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
        return edtUsername.getText().toString().trim();
    }

    /**
     * This flow uses no password, so an empty string is returned.
     */
    @Override
    public String getPassworld() {
        return "";
    }

    @Override
    public String getMyVerificationCode() {
        return edtVercode.getText().toString().trim();
    }

    /**
     * The code saved from the last code reply, empty before any has arrived.
     */
    @Override
    public String getRecVerificationCode() {
        return receiveCode;
    }

    /**
     * Locks the send button and phone field while counting down, so the number tied to the code
     * cannot be edited.
     */
    @Override
    public void onCountDownStart() {
        MyLog.d("倒计时开始");
        UICountDown(true);
    }

    @Override
    public void onCountDownTick(int secondUntilFinished) {
        if (tvSend != null) {
            // With secondUntilFinished at 45 the button reads 45s.
            tvSend.setText(secondUntilFinished + "s");
        }
    }

    @Override
    public void onCountDownFinish(RecordPresenter recordPresenter) {
        MyLog.d("倒计时完毕");
        if (tvSend != null) {
            // Restores the label, then unlocks the button and phone field.
            tvSend.setText("发送验证码");
        }
        UICountDown(false);
    }

    // 倒计时时界面显示
    private void UICountDown(boolean countDown) {
        if (tvSend != null && edtUsername != null) {
            tvSend.setEnabled(!countDown);
            tvSend.setClickable(!countDown);
            edtUsername.setFocusable(!countDown);
            edtUsername.setFocusableInTouchMode(!countDown);
        }
    }

    /**
     * 注册成功后与登录相同：保存用户信息，进入主页面
     */
    @Override
    public void showData(int page, RegisterBean data) {
        // The dialog is closed before any check, so it never stays open, even when the activity is
        // finishing.
        dismissDialog();
        if (data != null && getActivity() != null && !getActivity().isFinishing()) {
            UIUtils.showToastSafe("注册成功");
            UserInfoUtil.saveUserInfo(data, true);
            Intent intent_main = new Intent(getActivity(), MainActivity.class);
            startActivity(intent_main);
            finishNoAnimation();
        }
    }

    @Override
    public void showError(String error) {
        dismissDialog();
        // Passes false to netRequestError, the same as the code request's error path.
        netRequestError(error, false);
    }

    /**
     * Only dismisses; the reference is kept and is replaced by the next request's dialog.
     */
    private void dismissDialog() {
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
            // Both values are stored only when body is present; the phone comes from the reply, so
            // registration compares the typed number with the one returned here.
            if (data != null && data.getBody() != null) {
                receiveCode = data.getBody().getCode();         // 将获取的验证码存起来
                receivePhoneNumber = data.getBody().getPhone();
                UIUtils.showToastSafe(UIUtils.getString(R.string.sucVerificationCode));
            }
        }

        @Override
        public void showError(String error) {
            dismissDialog();
            netRequestError(error, false);
        }
    }

    /**
     * 头像上传结果，成功后保存服务器返回的路径
     */
    class UploadView implements UploadImageView<UploadImageBean.BodyBean> {
        /**
         * The overloads without file paths do nothing; only the path-carrying ones below react.
         */
        @Override
        public void showData(int page, UploadImageBean.BodyBean data) {
        }

        @Override
        public void showData(int page, UploadImageBean.BodyBean data, String oldFilePath, String filePath) {
            // Ignores a null body, or a result arriving when the activity is gone or finishing.
            if (data == null || getActivity() == null || getActivity().isFinishing()) return;
            avatarUrlFilePath = data.getFilepath();
        }

        @Override
        public void showError(String error) {
        }

        @Override
        public void showError(String error, String oldFilePath, String filePath) {
            // Upload errors only show a toast; avatarUrlFilePath keeps any earlier value.
            UIUtils.showToastSafe(error);
        }
    }
}
