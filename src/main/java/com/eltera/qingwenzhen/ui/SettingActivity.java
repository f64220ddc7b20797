/*
 * Settings screen whose rows lead to cache clearing, the about, feedback and tousu screens, and
 * logout, with the title bar's left image acting as back. initView sets the layout and init then
 * uses the bound title views, so the views must be bound between those two calls. Every click
 * reaches onClick through the binder and is dispatched by view id. The cache and logout rows first
 * show a confirm dialog and act only in its OK callback, while cancel does nothing.
 */
package com.eltera.qingwenzhen.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.lib_base.base_ui.UIDialog;
import com.eltera.lib_base.base_utils.Constant;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.util.HuanxinUtil;
import com.eltera.qingwenzhen.util.UserInfoUtil;
import com.vdolrm.lrmutils.FileUtils.FileDeleteUtil;
import com.vdolrm.lrmutils.NetUtils.NetCheckUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

public class SettingActivity extends BaseGeneralActivity {

    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;

    @Override
    public void initView() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    public void init() {
        layoutTitle.setText("设置");
        // INVISIBLE rather than GONE keeps the right image's layout space while hiding it.
        layoutTitleRight.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initEvent() {
    }

    @Bind(R.id.view_root_title)
    RelativeLayout viewRootTitle;
    @Bind(R.id.tv_clearcache)
    TextView tvClearcache;
    @Bind(R.id.tv_about)
    TextView tvAbout;
    @Bind(R.id.tv_feedback)
    TextView tvFeedback;
    @Bind(R.id.tv_tousu)
    TextView tvTousu;
    @Bind(R.id.tv_exit)
    TextView tvExit;

    @OnClick({R.id.layout_title_left, R.id.tv_clearcache, R.id.tv_about, R.id.tv_feedback, R.id
            .tv_tousu, R.id.tv_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.tv_clearcache: // 清除缓存
                UIDialog.dialogGeneral(this, "提示", "是否清除缓存", new UIDialog.DialogCallBack4Click() {
                    @Override
                    public void onOKClick(String... params) {
                        try {
                            // Any RuntimeException from the delete is caught and printed so the
                            // callback carries on; the toast below is scheduled either way.
                            FileDeleteUtil.DeleteFile(Constant.mulu_file_cache);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }

                        // The success toast appears 1000 ms after the delete call returns, with no
                        // check of what the delete did.
                        RxJavaUtil.delayLoad(1000, new RxJavaUtil.RxCallBack() {
                            @Override
                            public void loadOver() {
                                UIUtils.showToastSafe("清除成功");
                            }
                        });
                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
                break;
            case R.id.tv_about:
                // 关于
                Intent in_about = new Intent(this, AboutActivity.class);
                startActivity(in_about);
                break;
            case R.id.tv_feedback:
                // 反馈
                Intent in_feedback = new Intent(this, FeedbackActivity.class);
                startActivity(in_feedback);
                break;
            case R.id.tv_tousu:
                // 投诉
                Intent in_tousu = new Intent(this, TousuActivity.class);
                // Both extras are passed as strings: type is "1" and tousuId is empty.
                in_tousu.putExtra("type", "1");
                in_tousu.putExtra("tousuId", "");
                startActivity(in_tousu);
                break;
            case R.id.tv_exit:
                // 退出
                if (!NetCheckUtil.isNetworkConnected(this)) {
                    UIUtils.showToastSafe("网络错误");
                    return;
                }
                UIDialog.dialogGeneral(this, "退出", "确定要退出登录吗？", new UIDialog.DialogCallBack4Click() {
                    @Override
                    public void onOKClick(String... params) {
                        // Local user data is cleared first, then the chat logout runs, then the
                        // login screen starts; this activity finishes right after startActivity so
                        // it is not left beneath the login screen.
                        UserInfoUtil.exit();
                        HuanxinUtil.exit();// 退出环信登录
                        Intent intentLogin = new Intent(SettingActivity.this, LoginRegisterActivity
                                .class);
                        startActivity(intentLogin);
                        finishAndAnimation();
                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
                break;
        }
    }
}
