/*
 * Shows one user's profile, in two modes picked by the "uid" extra: editing one's own profile, or
 * a read-only view of another user with a masked phone number and a link to that user's file.
 * UserInfoPresenter loads the profile into showData. Edits come from picker screens through
 * onActivityResult, or are typed into the fields. An avatar goes selector, then crop, then upload
 * through UploadImagePresenter, and the returned path is kept. The OK button sends one edit
 * request per non-empty field. EditView then pushes nickname and avatar changes to the chat
 * profile through DemoHelper on background threads.
 */
package com.eltera.qingwenzhen.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_bean.LoginBean;
import com.eltera.lib_base.base_bean.UploadImageBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_mvp.presenter.UploadImagePresenter;
import com.eltera.lib_base.base_mvp.view.UploadImageView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.lib_base.base_ui.UIDialog;
import com.eltera.lib_base.base_utils.Constant;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.eltera.lib_base.base_utils.UserUtil;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.bean.UserInfoBean;
import com.eltera.qingwenzhen.bean.UserInfoEditBean;
import com.eltera.qingwenzhen.huanxin.DemoHelper;
import com.eltera.qingwenzhen.mvp.presenter.UserInfoEditPresenter;
import com.eltera.qingwenzhen.mvp.presenter.UserInfoPresenter;
import com.eltera.qingwenzhen.mvp.view.UniversalView;
import com.eltera.qingwenzhen.ui.base.ImageSelectorActivity;
import com.eltera.qingwenzhen.util.SoftKeyBoardUtil;
import com.vdolrm.lrmutils.FileUtils.FileDeleteUtil;
import com.vdolrm.lrmutils.FileUtils.FileUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.NetUtils.NetCheckUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

/**
 * The activity itself is the view for UserInfoPresenter, so the loaded profile arrives in showData
 * and load failures in showError.
 */
public class UserInfoActivity extends BaseGeneralActivity implements UniversalView<UserInfoBean> {

    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;
    @Bind(R.id.view_root_title)
    RelativeLayout viewRootTitle;
    @Bind(R.id.imv_avatar)
    ImageView imvAvatar;
    @Bind(R.id.tv_nickname)
    EditText tvNickname;//昵称
    @Bind(R.id.tv_age)
    EditText tvAge;//年龄
    @Bind(R.id.tv_sex)
    TextView tvSex;//性别
    @Bind(R.id.tv_birthday)
    TextView tvBirthday;//生日
    @Bind(R.id.tv_city)
    TextView tvCity;//城市
    @Bind(R.id.tv_job)
    EditText tvJob;//职业
    @Bind(R.id.tv_xueli)
    EditText tvXueli;//学历
    @Bind(R.id.tv_phone)
    TextView tvPhone;//电话
    @Bind(R.id.tv_email)
    EditText tvEmail;//邮箱
    @Bind(R.id.tv_wechat)
    EditText tvWechat;//微信号
    @Bind(R.id.tv_address)
    TextView tvAddress;//家庭住址
    @Bind(R.id.btn_ok)
    Button btnOk;//确定按钮

    //以下为回调结果常量
    private static final int REQUESTCODE_CHECKPIC = 313;//查看图片
    private static final int REQUESTCODE_CROP=314;//裁切

    /**
     * Each picker screen answers with its own result code: 1 for sex, 2 for birthday, 3 for city.
     * onActivityResult ignores any other code.
     */
    private static final int REQUESTCODE_SEX=3115;//性别
    private static final int REQUESTCODE_BIRTHDAY=3116;//生日
    private static final int REQUESTCODE_CITY=3117;//城市

    /**
     * Each key names the profile field that one edit request changes. It is passed unchanged as
     * the third argument of UserInfoEditPresenter.receiveData.
     */
    private static final String KEY_AVATAR="avator";
    private static final String KEY_NICKNAME="nick_name";
    private static final String KEY_AGE="age";
    private static final String KEY_GENDER="gender";
    private static final String KEY_BIRTHDAY="birthday";
    private static final String KEY_HOMEID="home_id";
    private static final String KEY_JOB="job_postion";
    private static final String KEY_EDUCATION="education";
    private static final String KEY_MOBILE="mobile";
    private static final String KEY_EMAIL="email";
    private static final String KEY_WECHAT="wechart";
    private static final String KEY_ADDRESS="address";
    private Uri imageUri;
    /**
     * Path of the cropped avatar in the picture cache. onDestroy deletes this file.
     */
    private String tempPath = "";
    @Bind(R.id.activity_user_info)
    View viewRoot;
    @Bind(R.id.imv_right_flag_sex)
    ImageView imvRightFlagSex;
    @Bind(R.id.imv_right_flag_birthday)
    ImageView imvRightFlagBirthday;
    @Bind(R.id.imv_right_flag_city)
    ImageView imvRightFlagCity;
    @Bind(R.id.imv_right_flag_address)
    ImageView imvRightFlagAddress;
    @Bind(R.id.lin_userfile)
    View viewUserFile;//档案需要隐藏起来的部分
    private UserInfoPresenter infoPresenter;
    private UploadImagePresenter uploadImagePresenter;
    /**
     * Server path returned by a successful avatar upload. While it is empty, OK sends no avatar
     * edit.
     */
    private String avatarUrlFilePath="";
    private UserInfoEditPresenter editPresenter;
    private ProgressDialog dialog;
    /**
     * Whose profile is shown. After initEvent it is never empty: it is either the extra or the own
     * uid as a string.
     */
    private String uid = "";

    @Override
    public void initView() {
        // Sets the layout whose ids the bound fields refer to.
        setContentView(R.layout.activity_user_info);
    }

    @Override
    public void init() {
        layoutTitle.setText("个人资料");
        layoutTitleRight.setVisibility(View.INVISIBLE);
        if(viewRoot !=null){
            // Touching the background hides the soft keyboard. Returning false leaves the touch
            // for normal handling, and errors from hiding are only printed.
            viewRoot.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try{
                        SoftKeyBoardUtil.hideSoftKeyboard(UserInfoActivity.this);
                        return false;
                    }catch (RuntimeException e){
                        e.printStackTrace();
                        return false;
                    }
                }
            });
        }
    }

    @Override
    public void initEvent() {
        //传入的uid不是自身uid时为查看他人资料，否则为编辑自身资料，
        //所以判断是不是自身的uid来做一些不同样式
        uid = getIntent().getStringExtra("uid");
        // The own uid is turned into a string with ""+ so it can be compared with the extra. Any
        // other non-empty uid means a read-only view of someone else.
        if(StringUtils.isNotEmpty(uid)&&(!uid.equals(""+UserUtil.getUid(this)))){
            //隐藏提交按钮，输入框全部禁用
            btnOk.setVisibility(View.INVISIBLE);
            btnOk.setEnabled(false);
            btnOk.setClickable(false);

            tvNickname.setHint("暂未填写");
            tvAge.setHint("暂未填写");
            tvJob.setHint("暂未填写");
            tvXueli.setHint("暂未填写");
            tvEmail.setHint("暂未填写");
            tvWechat.setHint("暂未填写");

            // Removing the key listener keeps each EditText on screen but stops it from taking
            // typed input.
            tvNickname.setKeyListener(null);
            tvAge.setKeyListener(null);
            tvJob.setKeyListener(null);
            tvXueli.setKeyListener(null);
            tvEmail.setKeyListener(null);
            tvWechat.setKeyListener(null);

            imvRightFlagSex.setVisibility(View.INVISIBLE);
            imvRightFlagBirthday.setVisibility(View.INVISIBLE);
            imvRightFlagCity.setVisibility(View.INVISIBLE);
            imvRightFlagAddress.setVisibility(View.INVISIBLE);
            viewUserFile.setVisibility(View.VISIBLE);
        }else{
            uid = UserUtil.getUid(this)+"";
            btnOk.setVisibility(View.VISIBLE);
            btnOk.setEnabled(true);
            btnOk.setClickable(true);
            // The profile-file link is hidden for one's own profile. For others it is shown and
            // opens UserFileActivity.
            viewUserFile.setVisibility(View.GONE);
        }

        tempPath = Constant.getPicCacheDir(this)+"tempAvatar.jpg";
        imageUri = Uri.parse("file://" + tempPath);
        // OK stays disabled in both modes until showData has filled the fields. If the device is
        // offline, no load is started and the button stays disabled.
        btnOk.setClickable(false);
        btnOk.setEnabled(false);
        uploadImagePresenter = new UploadImagePresenter(new UploadView());
        // This shared presenter, of type TYPEOTHER, carries the plain fields. The avatar and
        // nickname edits each get their own presenter on submit, so their callbacks know what to
        // sync.
        editPresenter = new UserInfoEditPresenter(new EditView(TYPE.TYPEOTHER));
        infoPresenter = new UserInfoPresenter(this);
        if(NetCheckUtil.isNetworkConnected(this)){
            infoPresenter.receiveData(1,uid );
        }else {
            UIUtils.showToastSafe("网络错误");
        }
    }

    @OnClick({R.id.btn_ok, R.id.imv_avatar, R.id.tv_sex, R.id.tv_birthday, R.id.tv_city
    ,R.id.lin_userfile,R.id.tv_address,R.id.layout_title_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.btn_ok:
                if (StringUtils.isEmpty(uid)||uid.equals(""+UserUtil.getUid(this))){
                    if (!NetCheckUtil.isNetworkConnected(this)){
                        UIUtils.showToastSafe("网络错误");
                        break;
                    }
                    // The nickname is required. Without it nothing is sent and the screen stays
                    // open.
                    if (StringUtils.isEmpty(getName())){
                        UIUtils.showToastSafe("请填写用户名");
                        break;
                    }
                    dialog = UIDialog.dialogProgress(UserInfoActivity.this,"注意","正在提交，请稍候");

                    if (StringUtils.isNotEmpty(avatarUrlFilePath)) {
                        // A new EditView is built at submit time so its constructor decodes the
                        // cropped avatar from tempPath now.
                        new UserInfoEditPresenter(new EditView(TYPE.TYPEAVATAR)).receiveData(1, UserUtil.getUid(UserInfoActivity.this)+"", KEY_AVATAR, avatarUrlFilePath);
                    }
                    // The check above already guarantees a non-empty name, so the nickname is sent
                    // on every submit.
                    if(StringUtils.isNotEmpty(getName())){
                        new UserInfoEditPresenter(new EditView(TYPE.TYPENICKNAME)).receiveData(1,UserUtil.getUid(UserInfoActivity.this)+"",KEY_NICKNAME,getName());
                    }
                    // Each remaining field is sent as its own request only when it is non-empty. A
                    // field the user cleared sends nothing, so its stored value is left as it was.
                    if(StringUtils.isNotEmpty(getAge())){
                        editPresenter.receiveData(1,UserUtil.getUid(UserInfoActivity.this)+"",KEY_AGE,getAge());
                    }
                    // getSex yields "" for any text other than the two known values, so an unset
                    // sex is skipped.
                    if(StringUtils.isNotEmpty(getSex())){
                        editPresenter.receiveData(1,UserUtil.getUid(UserInfoActivity.this)+"",KEY_GENDER,getSex());
                    }
                    if(StringUtils.isNotEmpty(getBirthday())){
                        editPresenter.receiveData(1,UserUtil.getUid(UserInfoActivity.this)+"",KEY_BIRTHDAY,getBirthday());
                    }
                    if(StringUtils.isNotEmpty(getCity())){
                        editPresenter.receiveData(1,UserUtil.getUid(UserInfoActivity.this)+"",KEY_HOMEID,getCity());
                    }
                    if(StringUtils.isNotEmpty(getZhiye())){
                        editPresenter.receiveData(1,UserUtil.getUid(UserInfoActivity.this)+"",KEY_JOB,getZhiye());
                    }
                    if(StringUtils.isNotEmpty(getXueli())){
                        editPresenter.receiveData(1,UserUtil.getUid(UserInfoActivity.this)+"",KEY_EDUCATION,getXueli());
                    }
                    if(StringUtils.isNotEmpty(getMobile())){
                        editPresenter.receiveData(1,UserUtil.getUid(UserInfoActivity.this)+"",KEY_MOBILE,getMobile());
                    }
                    if(StringUtils.isNotEmpty(getEmail())){
                        editPresenter.receiveData(1,UserUtil.getUid(UserInfoActivity.this)+"",KEY_EMAIL,getEmail());
                    }
                    if(StringUtils.isNotEmpty(getWechat())){
                        editPresenter.receiveData(1,UserUtil.getUid(UserInfoActivity.this)+"",KEY_WECHAT,getWechat());
                    }
                    if(StringUtils.isNotEmpty(getAddress())){
                            editPresenter.receiveData(1,UserUtil.getUid(UserInfoActivity.this)+"",KEY_ADDRESS,getAddress());
                    }

                    // The screen closes after a fixed 1000 ms, not when the edit requests finish.
                    // An UploadView callback arriving after finish() returns early on
                    // isFinishing(); EditView still updates the chat profile.
                    RxJavaUtil.delayLoad(1000,new RxJavaUtil.RxCallBack(){
                        @Override
                        public void loadOver() {
                            finishAndAnimation();
                        }
                    });

                }
                break;
            case R.id.imv_avatar:
                if (StringUtils.isEmpty(uid)||uid.equals(""+UserUtil.getUid(this))){
                    // selectImage starts the avatar chain: the selector, then the crop screen,
                    // then the upload.
                    selectImage();
                }
                break;
            case R.id.tv_sex:
                if (StringUtils.isEmpty(uid)||uid.equals(""+UserUtil.getUid(this))){
                    Intent in = new Intent(UserInfoActivity.this, WheelSexBottomActivity.class);
                    startActivityForResultBottomAnim(in, REQUESTCODE_SEX);
                }
                break;
            case R.id.tv_birthday:
                if (StringUtils.isEmpty(uid)||uid.equals(""+UserUtil.getUid(this))){
                    Intent in2 = new Intent(UserInfoActivity.this, WheelBirthdayBottomActivity.class);
                    startActivityForResultBottomAnim(in2, REQUESTCODE_BIRTHDAY);
                }
                break;
            case R.id.tv_city:
                if (StringUtils.isEmpty(uid)||uid.equals(""+UserUtil.getUid(this))) {
                    Intent in3 = new Intent(UserInfoActivity.this, WheelCityBottomActivity.class);
                    startActivityForResultBottomAnim(in3, REQUESTCODE_CITY);
                }
                break;
            case R.id.lin_userfile:
                if(StringUtils.isNotEmpty(uid)&&(!uid.equals(""+UserUtil.getUid(this)))){
                    // Passes the viewed uid on, so UserFileActivity opens that user's file.
                    Intent in = new Intent(this,UserFileActivity.class);
                    in.putExtra("uid",uid);
                    startActivity(in);
                }
                break;
            case R.id.tv_address:
                if (StringUtils.isEmpty(uid)||uid.equals(""+UserUtil.getUid(this))){
                    Intent in_address = new Intent(UserInfoActivity.this,UserInfoEditAddressActivity.class);
                    // Request code 300 is paired with result code 400 in onActivityResult.
                    startActivityForResult(in_address,300);
                }
                break;
        }

    }



    private void selectImage() {
        // Opens the selector in single mode with the camera option, so at most one path comes
        // back.
        Intent intentImageSelector = new Intent(this, ImageSelectorActivity.class);
        // 是否显示拍摄图片
        intentImageSelector.putExtra("show_camera", true);
        // 最大可选择图片数量
        intentImageSelector.putExtra("max_select_count", 1);
        // 选择模式
        intentImageSelector.putExtra("select_count_mode", ImageSelectorActivity.MODE_SINGLE);
        startActivityForResult(intentImageSelector, REQUESTCODE_CHECKPIC);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // First step of the avatar chain. The chosen file is cropped to 300 by 300, and the crop
        // is written to imageUri.
        if (requestCode == REQUESTCODE_CHECKPIC){
            if (resultCode==Activity.RESULT_OK){
                // 获取返回的图片列表
                ArrayList<String> resultList = data.getStringArrayListExtra("select_result");
                // A cancelled or empty selection ends the chain here.
                if (resultList==null || resultList.size()==0)return;
                String path=resultList.get(0);
                MyLog.d("选择的图片为"+path);
                if (StringUtils.isNotEmpty(path))
                cropImageUri(Uri.fromFile(new File(path)), 300, 300, REQUESTCODE_CROP);
            }

        }else if (requestCode == REQUESTCODE_CROP) {
            // The crop's resultCode is not checked. Whether a file exists at tempPath decides if
            // the avatar is shown and uploaded.
            if (imageUri != null && FileUtil.isFileExists(tempPath)) {
                ImageLoaderPresenter.getInstance(this).load(tempPath, true, imvAvatar,true,false,true,0,0,true);
                // The upload result sets avatarUrlFilePath through UploadView, so OK sends the
                // avatar only after the upload has answered.
                upload(tempPath);
            }
        } else if (requestCode == 300) {
            if (resultCode == 400) {
                String address = data.getStringExtra("address");
                // Shows the text entered on the address screen. getAddress sends it on submit.
                tvAddress.setText(address);
            }
        } else if (requestCode == REQUESTCODE_SEX) {
            if (resultCode == 1) {
                String content = data.getStringExtra("name");
                tvSex.setText(content);
            }
        } else if (requestCode == REQUESTCODE_BIRTHDAY) {
            if (resultCode == 2) {
                String content = data.getStringExtra("name");
                tvBirthday.setText(content);
            }
        } else if (requestCode == REQUESTCODE_CITY) {
            if (resultCode == 3) {
                String content = data.getStringExtra("name");
                tvCity.setText(content);
            }
        }

    }

    /**
     * 上传头像
     */
    private void upload(String path) {
        // When offline, only a toast is shown. avatarUrlFilePath keeps its old value, so the new
        // crop is not submitted.
        if (!NetCheckUtil.isNetworkConnected(UserInfoActivity.this)){
            UIUtils.showToastSafe("网络错误");
        }else{
            uploadImagePresenter.receiveData(1,path,"1");//上传头像
        }
    }

    /**
     * Asks the system crop screen for a square crop, outputX by outputY, saved as JPEG to imageUri
     * rather than returned in the result Intent. If no app handles the action, a toast ends the
     * avatar chain.
     */
    private void cropImageUri(Uri uri, int outputX, int outputY, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        if (intent.resolveActivity(getPackageManager())!=null){
        startActivityForResult(intent, requestCode);
        }else{
            UIUtils.showToastSafe("裁剪功能不可用");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deleting the temp crop here is why EditView keeps its own decoded bitmap.
        FileDeleteUtil.DeleteFile(tempPath);
        if (dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
            dialog = null;
        }
    }

    private String getAvatarUrl() {
        return avatarUrlFilePath;
    }
    private String getName() {
        return tvNickname.getText().toString().trim();
    }
    private String getAge() {
        return tvAge.getText().toString().trim();
    }
    /**
     * Turns the displayed text into the value sent: "男" gives male, "女" gives female. Anything
     * else, such as the "暂未填写" placeholder, gives "", and the caller then skips the field.
     */
    private String getSex() {
        String sex = tvSex.getText().toString().trim();
        if(StringUtils.isNotEmpty(sex)){
            if(sex.equals("男")){
                sex="male";
            }else if(sex.equals("女")){
                sex = "female";
            }else{
                sex = "";
            }
        }else{
            sex ="";
        }
        return sex;
    }
    private String getBirthday() {
        String s = tvBirthday.getText().toString().trim();
        // The picker placeholder contains "请选择". It counts as empty, so it is neither sent nor
        // kept as a value.
        if(s.contains("请选择")){
            s="";
        }
        return s;
    }
    private String getCity() {
        String s = tvCity.getText().toString().trim();
        if(s.contains("请选择")){
            s="";
        }
        return s;
    }
    private String getZhiye() {
        return tvJob.getText().toString().trim();
    }
    private String getXueli() {
        return tvXueli.getText().toString().trim();
    }
    private String getMobile() {
        return tvPhone.getText().toString().trim();
    }
    private String getEmail() {
        return tvEmail.getText().toString().trim();
    }
    private String getWechat() {
        return tvWechat.getText().toString().trim();
    }
    private String getAddress() {
        String s = tvAddress.getText().toString().trim();
        // Here the whole text must equal the placeholder. Any other text is sent as the address.
        if(s.equals("请输入地址")){
            s = "";
        }
        return s;
    }

    @Override
    public void showData(int page, final UserInfoBean data) {
        // Ignores an empty response and one that arrives after the screen began closing, so views
        // are not updated on a finishing activity.
        if (data == null || data.getBody() == null) return;
        if (isFinishing()) return;
        final LoginBean.BodyBean bean = data.getBody();
        if(StringUtils.isNotEmpty(bean.getAvator())){
            ImageLoaderPresenter.getInstance(this).load(bean.getAvator(),imvAvatar,true,true);
        }
        tvNickname.setText(bean.getNickName());
        tvAge.setText(bean.getAge());
        String sex = bean.getGender();
        if(StringUtils.isNotEmpty(sex)){
            // A gender other than male or female leaves tvSex with its current text.
            if(sex.equals("male")){
                sex ="男";
                tvSex.setText(sex);
            }else if(sex.equals("female")){
                sex = "女";
                tvSex.setText(sex);
            }
        }
        tvBirthday.setText(bean.getBirthday());
        // getCity sends this text back under KEY_HOMEID, so an unchanged city goes back as the
        // same home_id.
        tvCity.setText(bean.getHomeId());//直接显示home_id
        tvJob.setText(bean.getJobPostion());
        tvXueli.setText(bean.getEducation());
        tvEmail.setText(bean.getEmail());
        tvWechat.setText(bean.getWechart());
        tvAddress.setText(bean.getAddress());
        try{
            if(StringUtils.isNotEmpty(uid)&&(!uid.equals(""+UserUtil.getUid(this)))){
                String mobile = bean.getMobile();
                if(StringUtils.isNotEmpty(mobile)){
                    // Other users see a masked number. With 11 characters the first 3 and last 4
                    // stay, so 12345678901 becomes 123****8901. With 7 to 10 characters the last
                    // two are replaced, so 1234567 becomes 12345**. Shorter numbers are shown as
                    // they are.
                    if(mobile.length() == 11){
                    String substrBefore =  mobile.substring(0, 3);
                    String substrAfter = mobile.substring(7);
                        mobile = substrBefore+"****"+substrAfter;
                    }else if(mobile.length()>=7){
                        mobile = mobile.substring(0,mobile.length()-2)+"**";
                    }
                }
                tvPhone.setText(mobile);
            }else{
                tvPhone.setText(bean.getMobile());
            }
        }catch(RuntimeException e){
            e.printStackTrace();
        }

        // Loading is done, so submitting is allowed now. In read-only mode the button is still
        // invisible.
        btnOk.setEnabled(true);
        btnOk.setClickable(true);
        if((!StringUtils.isEmpty(uid))&&!uid.equals(""+UserUtil.getUid(this))){
            //如果为别人的资料，则显示内容为空的时候，重新赋值暂未填写
            if(TextUtils.isEmpty(getSex())){
                tvSex.setText("暂未填写");
            }
            if(TextUtils.isEmpty(getCity())){
                tvCity.setText("暂未填写");
            }
            if(TextUtils.isEmpty(getAddress())){
                tvAddress.setText("暂未填写");
            }
            if(StringUtils.isNotEmpty(getName())){
                layoutTitle.setText(getName()+"的个人资料");
            }
        }

    }


    @Override
    public void showError(String error) {
        netRequestError(error,false);
    }

    /**
     * Tells an EditView which chat-profile update, if any, follows a successful edit.
     */
    private enum TYPE{
        TYPEAVATAR,TYPENICKNAME,TYPEOTHER,
    }

    /**
     * Callback for one edit request. TYPEOTHER edits need nothing after success. Nickname and
     * avatar edits are copied to the chat profile.
     */
    class EditView implements UniversalView<UserInfoEditBean> {
        private TYPE type;
        /**
         * The cropped avatar as it is when the request is sent: the screen closes a second later,
         * and onDestroy deletes its temp file, perhaps before the answer comes.
         */
        private Bitmap avatar;

        public EditView(TYPE type) {
            this.type = type;
            // decodeFile yields null if the file is missing or unreadable. showData then falls
            // back to loading the image at getAvatarUrl.
            avatar = type == TYPE.TYPEAVATAR && StringUtils.isNotEmpty(tempPath) ? BitmapFactory.decodeFile(tempPath) : null;
        }

        /**
         * Updates the chat profile, also when the answer comes after the screen closed.
         */
        @Override
        public void showData(int page, UserInfoEditBean data) {
            if (type== TYPE.TYPENICKNAME) {
                // Sends the nickname field's text as it is when the answer arrives, which may
                // differ from the value that was submitted.
                updateRemoteNick(getName());
            }
            if (type==TYPE.TYPEAVATAR) {
                if (StringUtils.isNotEmpty(tempPath)) {
                    Bitmap bmp = avatar;
                    if(bmp!=null){
                        byte[] bytes = Bitmap2Bytes(bmp);
                        uploadUserAvatar(bytes);
                    }else{
                        // The fallback loads the uploaded image by its path at 200 by 200. If that
                        // also returns null, the chat avatar is not updated.
                        Bitmap image = ImageLoaderPresenter.getInstance(UserInfoActivity.this).getImage(getAvatarUrl(), new int[]{200, 200});
                        if (image != null) {
                            byte[] bytes = Bitmap2Bytes(image);
                            uploadUserAvatar(bytes);
                        }
                    }

                } else if (StringUtils.isNotEmpty(getAvatarUrl())) {
                    Bitmap image = ImageLoaderPresenter.getInstance(UserInfoActivity.this).getImage(getAvatarUrl(), new int[]{200, 200});
                    if (image != null) {
                        byte[] bytes = Bitmap2Bytes(image);
                        uploadUserAvatar(bytes);
                    }
                }
            }
        }

        @Override
        public void showError(String error) {
            netRequestError(error,false);
        }
    }

    /**
     * The chat-profile call runs on a new thread, off the UI thread. Its result is only logged.
     */
    private void updateRemoteNick(final String nickName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean updatenick = DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(nickName);
                MyLog.d("lrmnet", "updateNick=" + updatenick);
            }
        }).start();
    }
    /**
     * Encodes the bitmap as PNG. PNG is lossless, so the quality value of 100 does not change the
     * output.
     */
    private byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Upload avatar bytes
     * @param data avatar bytes
     */
    private void uploadUserAvatar(final byte[] data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String avatarUrl = DemoHelper.getInstance().getUserProfileManager().uploadUserAvatar(data);
                MyLog.d("lrmnet", "avatarUrl=" + avatarUrl);
            }
        }).start();
    }



    /**
     * Receives avatar upload results. Only the four-argument callbacks carry the file paths, and
     * success is handled in the four-argument showData.
     */
    class UploadView implements UploadImageView<UploadImageBean.BodyBean> {
        @Override
        public void showData(int page, UploadImageBean.BodyBean data, String oldFilePath, String filePath) {
            if (data!=null){
                if (isFinishing()) return;
                // Keeps the server path so the next OK press sends it under KEY_AVATAR. A result
                // that arrives while the screen is finishing is dropped.
                UserInfoActivity.this.avatarUrlFilePath=data.getFilepath();
            }
        }

        @Override
        public void showError(String error, String oldFilePath, String filePath) {
            netRequestError(error,false);
        }

        @Override
        public void showData(int page, UploadImageBean.BodyBean data) {}
        @Override
        public void showError(String error) {
            netRequestError(error,false);
        }
    }

}
