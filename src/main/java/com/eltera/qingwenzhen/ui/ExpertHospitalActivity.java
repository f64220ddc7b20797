/*
 * Edits a list of hospital names, one EditText row per name, and hands the edited list back to the
 * caller. initEvent builds rows from the 'hospitals' string list in the launching intent, or one
 * empty row when that list is empty. The right title image appends more empty rows. The confirm
 * button reads every row into the shared list field, returns it under the same 'hospitals' key
 * with result code 30, and closes.
 */
package com.eltera.qingwenzhen.ui;

import android.content.Intent;
import android.view.LayoutInflater;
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

import java.util.ArrayList;

public class ExpertHospitalActivity extends BaseGeneralActivity {

    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;
    @Bind(R.id.view_root_title)
    RelativeLayout viewRootTitle;
    @Bind(R.id.lin_hospital)
    LinearLayout linHospital;
    @Bind(R.id.btn_ok)
    Button btnOk;


    /**
     * Holds the incoming names in initEvent, then is cleared and refilled with the edited names on
     * confirm.
     */
    private ArrayList<String> list = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_expert_hospital);
    }

    @Override
    public void init() {
        layoutTitle.setText("医院");
        layoutTitleRight.setVisibility(View.VISIBLE);
        layoutTitleRight.setImageResource(R.drawable.qinpeng_add);
    }

    @Override
    public void initEvent() {
        list.clear();
        // Copies the names the caller passed under 'hospitals', so the caller must supply this
        // extra.
        list.addAll(getIntent().getStringArrayListExtra("hospitals"));

        if (list.size() > 0)
            for (String s : list) {
                View v = LayoutInflater.from(this).inflate(R.layout.layout_expert_hospital, null);
                EditText edt_name = (EditText) v.findViewById(R.id.edt_name);
                edt_name.setText(s);
                linHospital.addView(v);
            }
        else {
            // With no names, one blank row is still shown so there is something to fill in.
            View v = LayoutInflater.from(this).inflate(R.layout.layout_expert_hospital, null);
            linHospital.addView(v);
        }

    }

    @OnClick({R.id.layout_title_left, R.id.layout_title_right, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.layout_title_right:
                View v = LayoutInflater.from(this).inflate(R.layout.layout_expert_hospital, null);
                linHospital.addView(v);
                break;

            case R.id.btn_ok:

                list.clear();
                // Rows are read in child order, so the returned list keeps the on-screen order
                // with surrounding spaces trimmed. Empty rows come back as empty strings, e.g.
                // rows 'A ' and '' give ['A', ''].
                for (int i = 0; i < linHospital.getChildCount(); i++) {
                    EditText edt = (EditText) linHospital.getChildAt(i).findViewById(R.id.edt_name);
                    String text = edt.getText().toString().trim();
                    list.add(text);
                }
                Intent in = new Intent();
                in.putStringArrayListExtra("hospitals", list);
                setResult(30, in);
                finishAndAnimation();

                break;
        }
    }

}
