/*
 * Shows a static about screen: the title bar gets its text, the right image is hidden, and a tap
 * on the left image closes the screen with the base class's finish animation.
 */
package com.eltera.qingwenzhen.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.qingwenzhen.R;

public class AboutActivity extends BaseGeneralActivity {

    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;

    @Override
    public void initView() {
        setContentView(R.layout.activity_about);
    }

    @Override
    public void init() {
        layoutTitle.setText("关于我们");
        // INVISIBLE rather than GONE keeps the image's space, so the title layout does not shift.
        layoutTitleRight.setVisibility(View.INVISIBLE);


    }

    @OnClick({R.id.layout_title_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;

        }
    }

    @Override
    public void initEvent() {

    }

}
