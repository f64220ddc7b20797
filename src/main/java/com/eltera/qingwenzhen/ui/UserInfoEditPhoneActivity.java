/*
 * Shows a phone number entry screen built on the nickname layout. initView inflates the layout,
 * init retitles the bar and sets the input hint, and onClick finishes the activity from the back
 * arrow.
 */
package com.eltera.qingwenzhen.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.qingwenzhen.R;

public class UserInfoEditPhoneActivity extends BaseGeneralActivity {
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;
    @Bind(R.id.view_root_title)
    RelativeLayout viewRootTitle;
    /**
     * This field is named for the nickname because the layout is shared, but here it holds the
     * phone number text.
     */
    @Bind(R.id.edt_nickname)
    EditText edtNickname;
    @Bind(R.id.btn_save)
    Button btnSave;
    @Bind(R.id.activity_user_info_edit_nickname)
    LinearLayout activityUserInfoEditNickname;

    @Override
    public void initView() {
        setContentView(R.layout.activity_user_info_edit_nickname);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void init() {
        // These writes dereference bound fields, so init must follow the binder's bind, which
        // needs the layout from initView in place.
        layoutTitle.setText("手机");
        layoutTitleRight.setVisibility(View.INVISIBLE);
        edtNickname.setHint("输入手机号");

    }

    @OnClick({R.id.layout_title_left, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
        }
    }
}
