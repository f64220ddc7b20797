/*
 * Shows a three-column address picker. init fills three lists with ten placeholder entries each,
 * sizes each wheel to a third of the screen width and hands each wheel its list. Cancel and the
 * back key both leave through the same finishing animation.
 */
package com.eltera.qingwenzhen.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.widght.WheelView;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class UserinfoEditAddressChooseActivity extends BaseGeneralActivity {
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_finish)
    TextView tvFinish;
    @Bind(R.id.wheel1)
    WheelView wheel1;
    @Bind(R.id.wheel2)
    WheelView wheel2;
    @Bind(R.id.wheel3)
    WheelView wheel3;

    /**
     * These hold the province, city and county entries for the three wheels and are filled by
     * initData.
     */
    private List<String> list1 = new ArrayList<>();
    private List<String> list2 = new ArrayList<>();
    private List<String> list3 = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_userinfo_edit_address_choose);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void init() {
        initData();
        // All three wheels share a single LayoutParams object. On a 1080-pixel-wide screen each
        // gets 1080 / 3 = 360 pixels, and integer division drops any remainder, so 1081 also gives
        // 360.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(UIUtils.getScreenWidth(this) / 3, LinearLayout.LayoutParams.WRAP_CONTENT);
        wheel1.setLayoutParams(lp);
        wheel2.setLayoutParams(lp);
        wheel3.setLayoutParams(lp);
        wheel1.setOffset(1);
        wheel2.setOffset(1);
        wheel3.setOffset(1);
        wheel1.setItems(list1);
        wheel2.setItems(list2);
        wheel3.setItems(list3);
        wheel1.setOnWheelViewListener(new WheelView.OnWheelViewListener());
        wheel2.setOnWheelViewListener(new WheelView.OnWheelViewListener());
        wheel3.setOnWheelViewListener(new WheelView.OnWheelViewListener());
    }

    /**
     * initData appends rather than replaces, so it must run once per activity. A second call would
     * leave twenty entries in each list, with 省份0 to 省份9 appearing twice.
     */
    private void initData() {
        for (int i = 0; i < 10; i++) {
            list1.add("省份" + i);
            list2.add("市" + i);
            list3.add("县" + i);
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finishAndAnimationFromTop();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finishAndAnimationFromTop();
    }

}
