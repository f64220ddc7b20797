/*
 * Shows one page whose enter button opens ShowActivity. It then finishes itself, so pressing back
 * from ShowActivity does not return to this page.
 */
package com.eltera.qingwenzhen.ui.base;

import android.content.Intent;
import android.view.View;

import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.qingwenzhen.R;

/**
 * Description:引导页，只在首次启动时显示，点击进入后到闪屏页
 */
public class FeatureActivity extends BaseGeneralActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_feature);
    }

    @Override
    public void init() {

    }

    @Override
    public void initEvent() {
        findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FeatureActivity.this, ShowActivity.class);
                startActivity(intent);
                // Removes this page from the back stack after ShowActivity is started.
                finish();
            }
        });
    }
}
