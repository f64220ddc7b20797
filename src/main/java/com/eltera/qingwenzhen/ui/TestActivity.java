/*
 * Shows a fixed list in the nearby hospital layout. init builds four items named name0 to name3,
 * then attaches them to the bound RecyclerView with a vertical linear layout manager, the hospital
 * adapter and an item decoration. The field list starts empty at construction and is filled only
 * in init, which also needs recyclerView already bound.
 */
package com.eltera.qingwenzhen.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.lib_base.base_widght.MyDecoration;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.adapter.NearbyHospitalAdapter;
import com.eltera.qingwenzhen.bean.NearbyHosptialBean;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends BaseGeneralActivity {


    @Override
    public void initView() {
        setContentView(R.layout.fragment_nearby_hospital);
    }

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    NearbyHospitalAdapter adapter;
    List<NearbyHosptialBean.BodyBean> list = new ArrayList<>();

    @Override
    public void init() {

        // Only the hospital name is set on each item; list is never cleared, so a second init call
        // would append four more.
        for (int i = 0; i < 4; i++) {
            NearbyHosptialBean.BodyBean bean = new NearbyHosptialBean.BodyBean();
            bean.setHospitalName("name" + i);
            list.add(bean);
        }
        // The layout manager goes in before the adapter because a RecyclerView lays out no items
        // without one.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new NearbyHospitalAdapter(this, list);
        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new MyDecoration(this, 1));
    }

    @Override
    public void initEvent() {

    }
}
