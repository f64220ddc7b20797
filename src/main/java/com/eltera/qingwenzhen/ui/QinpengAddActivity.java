/*
 * Collects a name, sex, phone and relation from a form, plus an optional avatar, and submits them
 * through QinpengAddPresenter. The avatar is a chain of activity results: selectImage opens
 * ImageSelectorActivity, the chosen path goes to the system crop action, which writes into
 * tempPath through imageUri, and the cropped file is shown and uploaded by UploadImagePresenter.
 * UploadView then stores the returned server path in avatarUrlFilePath, which the confirm button
 * sends along with the form. A successful submit returns result code 300 with status true and
 * closes the screen. The click and result handlers depend on initEvent having set tempPath,
 * imageUri and both presenters, and onDestroy deletes the temporary file.
 */
package com.eltera.qingwenzhen.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
import com.eltera.lib_base.base_utils.Constant;
import com.eltera.lib_base.base_utils.UserUtil;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.bean.QinpengAddBean;
import com.eltera.qingwenzhen.mvp.presenter.QinpengAddPresenter;
import com.eltera.qingwenzhen.mvp.view.UniversalView;
import com.eltera.qingwenzhen.ui.base.ImageSelectorActivity;
import com.eltera.qingwenzhen.util.SoftKeyBoardUtil;
import com.vdolrm.lrmutils.FileUtils.FileDeleteUtil;
import com.vdolrm.lrmutils.FileUtils.FileUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.NetUtils.NetCheckUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 描述:关联亲朋-添加亲朋
 */
public class QinpengAddActivity extends BaseGeneralActivity implements UniversalView<QinpengAddBean> {
    /**
     * 选择图片的requestCode
     */
    private static final int REQUESTCODE_CHECKPIC = 313;
    /**
     * 裁剪头像的requestCode
     */
    private static final int REQUESTCODE_CROP = 314;

    /**
     * 性别的requestCode
     */
    private static final int REQUESTCODE_SEX = 315;

    /**
     * 关系的requestCode
     */
    private static final int REQUESTCODE_GUANXI = 316;

    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;

    @Bind(R.id.view_root_title)
    RelativeLayout viewRootTitle;

    /**
     * Tapping the avatar starts the pick, crop and upload chain.
     */
    @Bind(R.id.imv_avatar)
    ImageView imvAvatar;
    @Bind(R.id.tv_nickname)
    EditText tvNickname;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_guanxi)
    EditText tvGuanxi;
    @Bind(R.id.btn_ok)
    Button btnOk;



    @Bind(R.id.root)
    View viewRoot;
    /**
     * Holds "" until initEvent builds the cache path. The crop output is written here, and the
     * file is deleted in onDestroy.
     */
    private String tempPath = "";
    private String avatarUrl = "";
    /**
     * Server-side path from the last successful upload, sent as the avatar argument on submit. It
     * stays "" when no upload has succeeded, and a later upload overwrites it.
     */
    private String avatarUrlFilePath = "";

    private Uri imageUri;
    private UploadImagePresenter uploadImagePresenter;
    private QinpengAddPresenter qinpengAddPresenter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_qinpeng_add);
    }

    @Override
    public void init() {
        layoutTitle.setText("添加亲朋");
        // INVISIBLE rather than GONE keeps the icon's space in the title bar, so the title keeps
        // its position.
        layoutTitleRight.setVisibility(View.INVISIBLE);
        //判断是否点击了软键盘区域外
        if (viewRoot != null) {
            // Tapping the background hides the soft keyboard. Returning false leaves the touch
            // unconsumed so the root's normal handling still runs, and a RuntimeException from
            // hiding the keyboard is logged instead of crashing the screen.
            viewRoot.setOnTouchListener((v, event) -> {
                try {
                    SoftKeyBoardUtil.hideSoftKeyboard(QinpengAddActivity.this);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                return false;
            });
        }
    }

    @Override
    public void initEvent() {
        // The directory and the fixed file name are joined with no separator added, and each crop
        // overwrites the same file.
        tempPath = Constant.getPicCacheDir(this) +
                "tempAvatar.jpg";
        imageUri = Uri.parse("file://" + tempPath);
        uploadImagePresenter = new UploadImagePresenter(new UploadView());

        qinpengAddPresenter = new QinpengAddPresenter(this);
    }

    @OnClick({R.id.layout_title_left, R.id.imv_avatar, R.id.tv_sex,R.id.tv_guanxi, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.btn_ok:
                // The checks run in form order, so only the first empty field is reported. The
                // getters trim, so a field holding only spaces counts as empty.
                if (StringUtils.isEmpty(getName())) {
                    UIUtils.showToastSafe("姓名不能为空");
                } else if (StringUtils.isEmpty(getSex())) {
                    UIUtils.showToastSafe("性别不能为空");
                } else if (StringUtils.isEmpty(getPhone())) {
                    UIUtils.showToastSafe("手机不能为空");
                }  else if (StringUtils.isEmpty(getGuanxi())) {
                    UIUtils.showToastSafe("关系不能为空");
                }  else {
                    if (NetCheckUtil.isNetworkConnected(this)) {
                        String sex;
                        // Only the exact text "男" becomes "male"; any other non-empty sex text is
                        // sent as "female".
                        if (getSex().equals("男")) {
                            sex = "male";
                        } else {
                            sex = "female";
                        }
                        String type = getGuanxi();
                        // The uid is turned into a string by prefixing "". The avatar path is sent
                        // as it stands, which may be "" if no upload has finished.
                        qinpengAddPresenter.receiveData(1,
                                "" + UserUtil.getUid(this),
                                getName(), avatarUrlFilePath, sex, getPhone(), type);
                    } else {
                        UIUtils.showToastSafe("暂无网络");
                    }
                }
                break;
            case R.id.imv_avatar:
                selectImage();
                break;
            case R.id.tv_sex:
                Intent in = new Intent(this, WheelSexBottomActivity.class);
                // The picker's answer comes back under REQUESTCODE_SEX and is read in
                // onActivityResult.
                startActivityForResultBottomAnim(in, REQUESTCODE_SEX);
                break;
            case R.id.tv_guanxi:
                break;
        }
    }

    /**
     * 图片选择器
     */
    private void selectImage() {
        Intent intentImageSelector = new Intent(this, ImageSelectorActivity.class);
        // Camera shown, at most one image, single-select mode; the chosen paths come back in the
        // "select_result" extra.
        intentImageSelector.putExtra("show_camera", true);
        intentImageSelector.putExtra("max_select_count", 1);
        intentImageSelector.putExtra("select_count_mode", ImageSelectorActivity.MODE_SINGLE);
        startActivityForResult(intentImageSelector, REQUESTCODE_CHECKPIC);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE_CHECKPIC) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> resultList = data.getStringArrayListExtra("select_result");
                // A cancelled pick never reaches here because of the RESULT_OK check; an empty
                // result list ends quietly.
                if (resultList == null || resultList.size() == 0) return;
                String path = resultList.get(0);
                MyLog.d("选择的图片为" + path);
                if (StringUtils.isNotEmpty(path)) {
                    // The chosen file is cropped to 300×300 and the result comes back under
                    // REQUESTCODE_CROP.
                    cropImageUri(Uri.fromFile(new File(path)),
                            300, 300, REQUESTCODE_CROP);
                }
            }
        } else if (requestCode == REQUESTCODE_CROP) {
            // Success is judged by whether the cropped file exists at tempPath, not by resultCode.
            // When it exists, it is shown in imvAvatar and then uploaded.
            if (imageUri != null && FileUtil.isFileExists(tempPath)) {
                ImageLoaderPresenter.getInstance(this).load(tempPath,
                        true, imvAvatar, true, false,
                        true, 0, 0, true);
                upload();
            }
        } else if (requestCode == REQUESTCODE_SEX) {
            // The sex picker signals a choice with result code 1 and returns the label in the
            // "name" extra, which getSex later reads from tvSex.
            if (resultCode == 1) {
                tvSex.setText(data.getStringExtra("name"));
            }
        }else if (requestCode == REQUESTCODE_GUANXI) {
            // The relation result uses result code 2 with the same "name" extra.
            if (resultCode == 2) {
                tvGuanxi.setText(data.getStringExtra("name"));
            }
        }
    }

    /**
     * Uri裁剪图片，结果写入imageUri
     */
    private void cropImageUri(Uri uri, int outputX, int outputY, int requestCode) {
        // Asks any app handling the crop action for a 1:1 JPEG of outputX×outputY. With
        // return-data false, no bitmap comes back in the result Intent; the image is written to
        // imageUri instead.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra("output", imageUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        // Checking resolveActivity first avoids the ActivityNotFoundException that
        // startActivityForResult throws when no app handles the action; the user gets a toast
        // instead.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, requestCode);
        } else {
            UIUtils.showToastSafe("裁剪功能不可用");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the cropped temporary avatar so it does not remain in the cache directory after
        // the screen closes.
        FileDeleteUtil.DeleteFile(tempPath);
    }

    /**
     * 上传
     */
    private void upload() {
        // The upload always sends tempPath, the file the crop step just wrote. Without a network
        // connection, nothing is sent and avatarUrlFilePath keeps its previous value.
        if (!NetCheckUtil.isNetworkConnected(this)) {
            UIUtils.showToastSafe("网络错误");
        } else {
            uploadImagePresenter.receiveData(1, tempPath, "1");
        }
    }

    /**
     * 获取用户名
     *
     * @return 用户名
     */
    private String getName() {
        // Trimmed text of the name field, as used for validation and for the submit call.
        return tvNickname.getText().toString().trim();
    }


    private String getSex() {
        return tvSex.getText().toString().trim();
    }

    private String getPhone() {
        return tvPhone.getText().toString().trim();
    }

    /**
     * 获取关系布局里的值
     *
     * @return 关系
     */
    private String getGuanxi() {
        return tvGuanxi.getText().toString().trim();
    }


    @Override
    public void showData(int page, QinpengAddBean data) {
        // Result code 300 with status true is what QinpengListActivity checks, under its request
        // code 400, before it reloads its list.
        UIUtils.showToastSafe(data.getHead().getResp_msg());
        Intent in = new Intent();
        in.putExtra("status", true);
        setResult(300, in);
        finishAndAnimation();
    }

    @Override
    public void showError(String error) {
        netRequestError(error,false);
    }

    /**
     * Receives avatar upload results. Only the four-argument callbacks act: a success keeps the
     * avatar's paths, a failure is shown.
     */
    class UploadView implements UploadImageView<UploadImageBean.BodyBean> {
        @Override
        public void showData(int page, UploadImageBean.BodyBean data) {
        }

        @Override
        public void showData(int page, UploadImageBean.BodyBean data, String oldFilePath, String filePath) {
            // Results arriving with no body, or after the screen has started finishing, are
            // dropped so no field changes on a closing screen.
            if (data == null) return;
            if (isFinishing()) return;
            avatarUrl = data.getFileurl();
            avatarUrlFilePath = data.getFilepath();
        }

        @Override
        public void showError(String error) {
        }

        @Override
        public void showError(String error, String oldFilePath, String filePath) {
            // Only the four-argument error callback reports a failed upload; avatarUrlFilePath
            // keeps its previous value.
            netRequestError(error, false);
        }
    }


}
