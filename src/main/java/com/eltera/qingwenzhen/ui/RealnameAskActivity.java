/*
 * Lets a logged-in user submit a name, an 18-character number and two uploaded pictures for
 * real-name verification. Tapping either image view sets isShenfenzhengZheng and opens
 * ImageSelectorActivity for one picture. The picked image is then previewed in that view and
 * uploaded through the matching UploadImagePresenter, whose callback stores the returned server
 * file path. Pressing OK validates the inputs in a fixed order, and only when both stored paths
 * are set and the network is up does it hand everything to RealnamePresenter. A successful request
 * shows the server message and closes the screen.
 */
package com.eltera.qingwenzhen.ui;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_bean.UploadImageBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_mvp.presenter.UploadImagePresenter;
import com.eltera.lib_base.base_mvp.view.UploadImageView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.lib_base.base_utils.UserUtil;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.bean.RealnameBean;
import com.eltera.qingwenzhen.mvp.presenter.RealnamePresenter;
import com.eltera.qingwenzhen.mvp.view.UniversalView;
import com.eltera.qingwenzhen.ui.base.ImageSelectorActivity;
import com.eltera.qingwenzhen.util.SoftKeyBoardUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.NetUtils.NetCheckUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.ArrayList;

public class RealnameAskActivity extends BaseGeneralActivity implements UniversalView<RealnameBean> {
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;
    @Bind(R.id.view_root_title)
    RelativeLayout viewRootTitle;
    @Bind(R.id.tv_nickname)
    EditText tvNickname;
    @Bind(R.id.tv_shenfenzheng)
    EditText tvShenfenzheng;
    @Bind(R.id.imv_shenfenzheng_zheng)
    ImageView imvShenfenzhengZheng;
    @Bind(R.id.imv_shenfenzheng_fan)
    ImageView imvShenfenzhengFan;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.activity_feedback)
    View viewRoot;


    /**
     * Tags the picker launch so that onActivityResult ignores results from any other request.
     */
    private static final int REQUESTCODE_CHECKPIC = 313;
    /**
     * Shared by onClick, onActivityResult and upload. It records which image view was tapped last,
     * and that decides where the picked image is shown and which presenter uploads it. It starts
     * on the Zheng slot.
     */
    private boolean isShenfenzhengZheng = true;
    /**
     * The FilePath values are the server paths returned by the upload callbacks. They stay empty
     * until an upload succeeds, and OK refuses to submit while either of them is empty.
     */
    private String avatarUrlZheng = "", avatarUrlFilePathZheng = "";
    private String avatarUrlFan = "", avatarUrlFilePathFan = "";

    private RealnamePresenter realnamePresenter;//各种认证
    /**
     * Each slot has its own upload presenter with its own callback. A result is therefore stored
     * in the right slot even if isShenfenzhengZheng has changed before it arrives.
     */
    private UploadImagePresenter uploadImagePresenterZheng;//上传图片
    private UploadImagePresenter uploadImagePresenterFan;//上传图片

    @Override
    public void initView() {
        setContentView(R.layout.activity_realname_ask);
    }

    @Override
    public void init() {
        layoutTitle.setText("实名认证");
        layoutTitleRight.setVisibility(View.INVISIBLE);

        if (viewRoot != null) {
            // Hides the soft keyboard whenever the root is touched. Returning false leaves the
            // event unconsumed, so the root's normal touch handling still runs. A RuntimeException
            // from hiding the keyboard is printed instead of escaping the touch dispatch.
            viewRoot.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        SoftKeyBoardUtil.hideSoftKeyboard(RealnameAskActivity.this);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void initEvent() {
        // onClick and upload use these presenters, so submitting or uploading needs initEvent to
        // have run first.
        uploadImagePresenterZheng = new UploadImagePresenter(new UploadViewZheng());
        uploadImagePresenterFan = new UploadImagePresenter(new UploadViewFan());

        realnamePresenter = new RealnamePresenter(this);
    }


    @OnClick({R.id.layout_title_left, R.id.imv_shenfenzheng_zheng, R.id.imv_shenfenzheng_fan, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.imv_shenfenzheng_zheng:
                isShenfenzhengZheng = true;
                selectImage();
                break;
            case R.id.imv_shenfenzheng_fan:
                isShenfenzhengZheng = false;
                selectImage();
                break;
            case R.id.btn_ok:
                // The checks stop at the first failure and show a toast. The order is: logged in,
                // non-empty name, non-empty number, exactly 18 characters, x (either case) only as
                // the last character, then both uploaded paths present.
                if (UserUtil.isNotLogin(this)) {
                    UIUtils.showToastSafe("请先登录");
                } else if (StringUtils.isEmpty(getName())) {
                    UIUtils.showToastSafe("请输入姓名");
                } else if (StringUtils.isEmpty(getNumber())) {
                    UIUtils.showToastSafe("请输入身份证号");
                } else if (getNumber().length() != 18) {
                    UIUtils.showToastSafe("请输入正确的身份证号");
                } else if (getNumber().toLowerCase().contains("x") && getNumber().toLowerCase().indexOf("x") != getNumber().length() - 1) {
                    UIUtils.showToastSafe("请输入正确的身份证号");
                } else if (StringUtils.isEmpty(avatarUrlFilePathZheng) || StringUtils.isEmpty(avatarUrlFilePathFan)) {
                    UIUtils.showToastSafe("请先上传身份证照片");
                } else {
                    if (NetCheckUtil.isNetworkConnected(this)) {
                        // getName and getNumber trim the field text each time they are called, so
                        // the values sent are the same trimmed strings that were validated.
                        realnamePresenter.receiveData(1, UserUtil.getUid(this) + "", getName(), getNumber(), avatarUrlFilePathZheng, avatarUrlFilePathFan);
                    } else {//否则提醒用户网络错误
                        UIUtils.showToastSafe("网络错误");
                    }
                }
                break;
        }
    }

    private String getName() {
        return tvNickname.getText().toString().trim();
    }

    private String getNumber() {
        return tvShenfenzheng.getText().toString().trim();
    }

    private void selectImage() {
        Intent intent = new Intent(this, ImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", 1);
        intent.putExtra("select_count_mode", ImageSelectorActivity.MODE_SINGLE);
        // Asks the picker for exactly one image, with the camera offered. The choice returns to
        // onActivityResult under REQUESTCODE_CHECKPIC.
        startActivityForResult(intent, REQUESTCODE_CHECKPIC);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUESTCODE_CHECKPIC) {
            if (resultCode == RESULT_OK) {
                // Only the first entry of select_result is used. A missing or empty list, or an
                // empty path, is ignored without any message.
                ArrayList<String> result = data.getStringArrayListExtra("select_result");
                if (result != null && result.size() != 0) {
                    String path = result.get(0);
                    MyLog.d("选择的图片为" + path);
                    if (StringUtils.isNotEmpty(path)) {
                        if (isShenfenzhengZheng) {
                            ImageLoaderPresenter.getInstance(this).load(path, true, imvShenfenzhengZheng, false, false, true, 0, 0, true);
                        } else {
                            ImageLoaderPresenter.getInstance(this).load(path, true, imvShenfenzhengFan, false, false, true, 0, 0, true);
                        }
                        // The preview is loaded before the upload starts, so the image view
                        // changes even if the upload then fails or there is no network.
                        upload(path);
                    }
                }
            }
        }
    }

    /**
     * Sends the path through the presenter chosen by isShenfenzhengZheng. Without a network it
     * only shows a toast and that slot's stored path stays as it was. So if that slot had no
     * earlier successful upload, OK keeps refusing to submit.
     */
    private void upload(String path) {
        if (NetCheckUtil.isNetworkConnected(this)) {
            if (isShenfenzhengZheng) {
                uploadImagePresenterZheng.receiveData(1, path, "5");
            } else {
                uploadImagePresenterFan.receiveData(1, path, "5");
            }
        } else {
            UIUtils.showToastSafe("网络错误");
        }
    }

    /**
     * 上传图片正面回调接口
     */
    class UploadViewZheng extends UploadView {
        /**
         * Stores the returned file URL and server file path for the Zheng slot. A null body leaves
         * the previous values in place.
         */
        @Override
        public void showData(int page, UploadImageBean.BodyBean data, String oldFilePath, String filePath) {
            super.showData(page, data, oldFilePath, filePath);

            if (data != null) {
                avatarUrlZheng = data.getFileurl();
                avatarUrlFilePathZheng = data.getFilepath();
            }
        }

    }

    /**
     * 上传图片反面回调接口
     */
    class UploadViewFan extends UploadView {
        /**
         * Same storing as the Zheng callback, except that it also skips storing once the activity
         * is finishing.
         */
        @Override
        public void showData(int page, UploadImageBean.BodyBean data, String oldFilePath, String filePath) {
            super.showData(page, data, oldFilePath, filePath);
            if (data != null && !isFinishing()) {
                avatarUrlFan = data.getFileurl();
                avatarUrlFilePathFan = data.getFilepath();
            }
        }
    }

    /**
     * 上传图片回调接口
     */
    class UploadView implements UploadImageView<UploadImageBean.BodyBean> {

        /**
         * Base upload callback. Both success variants do nothing here, and the subclasses override
         * the four-argument one to record the result. Both error variants report the message
         * through netRequestError.
         */
        @Override
        public void showData(int page, UploadImageBean.BodyBean data) {

        }

        @Override
        public void showData(int page, UploadImageBean.BodyBean data, String oldFilePath, String filePath) {

        }

        @Override
        public void showError(String error) {
            netRequestError(error, false);
        }

        @Override
        public void showError(String error, String oldFilePath, String filePath) {
            netRequestError(error, false);
        }
    }

    /**
     * Handles a successful verification request: shows the response head's message and closes the
     * screen, unless the activity is already finishing.
     */
    @Override
    public void showData(int page, RealnameBean data) {
        if (!isFinishing()) {
            UIUtils.showToastSafe(data.getHead().getResp_msg());
            finishAndAnimation();
        }
    }

    @Override
    public void showError(String error) {
        netRequestError(error, false);
    }

}
