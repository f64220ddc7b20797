/*
 * Shows a nickname entry screen. initView sets the layout, init fills the title bar and the input
 * hint through fields the binder assigns, and onClick closes the screen from the back arrow.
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

public class UserInfoEditNicknameActivity extends BaseGeneralActivity {
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;
    @Bind(R.id.view_root_title)
    RelativeLayout viewRootTitle;
    @Bind(R.id.edt_nickname)
    EditText edtNickname;
    @Bind(R.id.btn_save)
    Button btnSave;
    @Bind(R.id.activity_user_info_edit_nickname)
    LinearLayout activityUserInfoEditNickname;

    @Override
    public void initView() {
        // The bound fields are filled only once this layout is inflated and bound. init
        // dereferences them, so it must run after that binding or it fails with a
        // NullPointerException.
        setContentView(R.layout.activity_user_info_edit_nickname);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void init() {
        layoutTitle.setText("昵称");
        // INVISIBLE hides the right icon but keeps its space in the title bar.
        layoutTitleRight.setVisibility(View.INVISIBLE);
        edtNickname.setHint("输入昵称");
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
