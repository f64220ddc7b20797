/*
 * Bottom sheet with a single wheel of three fixed option strings. tv_ok returns the selected item
 * under "name" with result code 4; cancel, back or a touch outside the views closes it without
 * returning a value.
 */
package com.eltera.qingwenzhen.ui;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.widght.WheelView;

import java.util.ArrayList;
import java.util.List;

public class WheelGuanxiBottomActivity extends BaseGeneralActivity {

    @Bind(R.id.wheel)
    WheelView wheelView;
    @Bind(R.id.tv_ok)
    TextView tv_ok;
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;

    private List<String> list = new ArrayList<>();

    @Override
    public void initView() {
        // Shares the layout activity_wheel_sex_bottom with WheelKeshiBottomActivity; only the
        // wheel, tv_ok and tv_cancel ids are bound.
        setContentView(R.layout.activity_wheel_sex_bottom);
    }

    @Override
    public void init() {
        list.clear();
        list.add("母女");
        list.add("兄妹");
        list.add("姐妹");

        // No selection is set here and the listener is empty, so the wheel's value is read only
        // when tv_ok is pressed.
        wheelView.setOffset(1);
        wheelView.setItems(list);
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {

            }
        });
    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finishAndAnimationFromTop();
                break;

            case R.id.tv_ok:
                Intent intent = new Intent();
                intent.putExtra("name", wheelView.getSeletedItem());
                // Code 4 separates this picker's answer from the codes 3 and 5 used by the other
                // pickers here.
                setResult(4, intent);

                finishAndAnimationFromTop();
                break;
        }

    }

    @Override
    public void onBackPressed() {
        finishAndAnimationFromTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches no child view consumed reach here, and they close the sheet without the top
        // animation.
        finish();
        return super.onTouchEvent(event);
    }
}
