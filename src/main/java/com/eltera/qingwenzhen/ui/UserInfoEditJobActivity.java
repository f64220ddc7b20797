/*
 * Reuses the nickname-editing layout to ask for the user's occupation. init sets the title, hides
 * the right title view and sets a prompt as the input hint. onClick, reached through the binder's
 * debounced listeners, closes the screen with finishAndAnimation when the left title view is
 * tapped.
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

/**
 * 编辑职业
 */
public class UserInfoEditJobActivity extends BaseGeneralActivity {
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title)
    TextView layoutTitle;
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
        // Shared with the email screen, so the input field keeps the name edtNickname.
        setContentView(R.layout.activity_user_info_edit_nickname);
    }

    @Override
    public void init() {
        layoutTitle.setText("职业");
        // Hidden but still taking its space in the title bar, since INVISIBLE is used rather than
        // GONE.
        layoutTitleRight.setVisibility(View.INVISIBLE);
        edtNickname.setHint("请输入您所属的职业");
    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.layout_title_left, R.id.btn_save})
    public void onClick(View view) {
        // The id of the view passed in by the binder decides which case runs.
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.btn_save:
                break;
        }
    }
}
