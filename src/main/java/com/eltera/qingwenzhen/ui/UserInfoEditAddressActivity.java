/*
 * Lets the user enter an address and hands it back to the calling screen. The right title text
 * acts as the save action. Trimmed input shorter than 5 characters shows a toast and keeps the
 * screen open. Otherwise the address goes back in the "address" extra with result code 400 and the
 * screen closes. Touching the root view hides the soft keyboard.
 */
package com.eltera.qingwenzhen.ui;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.util.SoftKeyBoardUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

/**
 * 修改地址
 */
public class UserInfoEditAddressActivity extends BaseGeneralActivity {
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_right)
    TextView layoutTitleRight;
    @Bind(R.id.view_root_title)
    RelativeLayout viewRootTitle;
    @Bind(R.id.edt_address)
    EditText edtAddress;
    @Bind(R.id.activity_user_info_edit_address)
    View viewRoot;

    @Override
    public void initView() {
        setContentView(R.layout.activity_user_info_edit_address);
    }

    @Override
    public void init() {
        layoutTitle.setText("地址");
        layoutTitleRight.setText("保存");
        if(viewRoot != null){
            viewRoot.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // A RuntimeException from hiding the keyboard is only printed, so touch
                    // handling goes on.
                    try {
                        SoftKeyBoardUtil.hideSoftKeyboard(UserInfoEditAddressActivity.this);
                    }catch (RuntimeException e){
                        e.printStackTrace();
                    }
                    // Returning false leaves the touch unconsumed, so normal touch handling on the
                    // root still runs.
                    return false;
                }
            });
        }
    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.layout_title_left, R.id.layout_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.layout_title_right:
                // Length is counted after trimming. For example, "  ab c  " trims to "ab c", which
                // has length 4 and shows the toast, while "ab cde" has length 6 and is saved.
                if(getAddress().length() < 5){
                    UIUtils.showToastSafe("请至少输入5个字");
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("address",getAddress());
                    // The result code is 400, not RESULT_OK, so the caller must check for 400 to
                    // read the "address" extra.
                    setResult(400,intent);
                    finishAndAnimation();
                }
                break;
        }
    }

    /**
     * Each call reads the field's current text, so both calls in onClick see the same trimmed
     * value unless the text changes between them.
     */
    private String getAddress(){
        return edtAddress.getText().toString().trim();
    }
}
