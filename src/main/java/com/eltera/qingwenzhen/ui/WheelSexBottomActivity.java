/*
 * Shows a bottom wheel holding two choices, male and female, and returns the chosen string to the
 * caller. init fills the wheel after initView has set the layout. OK puts the selected item under
 * the "name" extra with result code 1 and closes the screen. Cancel and Back close it without
 * setting a result, and so does any touch that reaches the activity.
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

public class WheelSexBottomActivity extends BaseGeneralActivity {
    @Bind(R.id.wheel)
    WheelView wheelView;

    private List<String> list = new ArrayList<>();

    @Bind(R.id.tv_ok)
    TextView tv_ok;
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;

    @Override
    public void initView() {
        setContentView(R.layout.activity_wheel_sex_bottom);

    }

    @Override
    public void init() {
        // Clearing first keeps a repeated init from adding the two entries twice.
        list.clear();
        list.add("男");
        list.add("女");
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


    @OnClick({R.id.tv_ok, R.id.tv_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finishAndAnimationFromTop();
                break;
            case R.id.tv_ok:
                Intent intent = new Intent();
                intent.putExtra("name", wheelView.getSeletedItem());
                // Callers must check for result code 1, not RESULT_OK (-1).
                setResult(1, intent);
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
        // A touch that no child view consumes finishes the activity at once, without the top exit
        // animation the buttons use.
        finish();
        return super.onTouchEvent(event);
    }
}
