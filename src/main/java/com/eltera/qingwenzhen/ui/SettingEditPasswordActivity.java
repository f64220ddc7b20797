/*
 * Screen with three text fields and a confirm button under a title bar reading "修改密码" (change
 * password). initView sets the layout, and init, which needs the bound views, sets the title and
 * hides the right image. Clicks from the back image and the button come through the binder into
 * onClick, which tells them apart by view id; the back image closes the screen.
 */
package com.eltera.qingwenzhen.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.qingwenzhen.R;

public class SettingEditPasswordActivity extends BaseGeneralActivity {

    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;

    @Override
    public void initView() {
        setContentView(R.layout.activity_setting_edit_password);
    }

    @Override
    public void init() {
        layoutTitle.setText("修改密码");
        layoutTitleRight.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initEvent() {
    }

    @Bind(R.id.view_root_title)
    RelativeLayout viewRootTitle;
    @Bind(R.id.edt_old)
    EditText edtOld;
    @Bind(R.id.edt_new1)
    EditText edtNew1;
    @Bind(R.id.edt_new2)
    EditText edtNew2;
    @Bind(R.id.btn_ok)
    Button btnOk;

    @OnClick({R.id.layout_title_left, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                // The same finishAndAnimation call closes SettingActivity from its back image.
                finishAndAnimation();
                break;
            case R.id.btn_ok:
                break;
        }
    }
}
