/*
 * Shows an expert's profile with two five-column grids of photos, and opens a full-size viewer for
 * a tapped photo. init sets the title, the button text and the grid layouts, and turns off
 * pull-to-refresh and load-more on both lists. initEvent fills the two photo lists, builds one
 * adapter per list and sets their tap listeners. Each listener starts PhotoViewActivity with its
 * own list and the tapped position, marked as not deletable and not local. The title's left image
 * closes the screen.
 */
package com.eltera.qingwenzhen.ui;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.lib_base.base_widght.VdoOnRecyclerViewItemClickListener;
import com.eltera.lib_base.base_widght.VdoRecyclerView;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.adapter.UserFilePhotoAdapter;
import com.eltera.qingwenzhen.ui.base.PhotoViewActivity;

import java.util.ArrayList;

public class ExpertInfoActivity extends BaseGeneralActivity {

    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;
    @Bind(R.id.view_root_title)
    RelativeLayout viewRootTitle;
    @Bind(R.id.recyclerView_1)
    VdoRecyclerView recyclerView1;
    @Bind(R.id.recyclerView_2)
    VdoRecyclerView recyclerView2;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.lin_number)
    LinearLayout linNumber;
    @Bind(R.id.tv_hospital)
    TextView tvHospital;
    @Bind(R.id.lin_hospital)
    LinearLayout linHospital;
    @Bind(R.id.tv_work)
    TextView tvWork;
    @Bind(R.id.lin_work)
    LinearLayout linWork;
    @Bind(R.id.tv_zhuzhi)
    TextView tvZhuzhi;
    @Bind(R.id.lin_zhuzhi)
    LinearLayout linZhuzhi;
    @Bind(R.id.btn_ok)
    Button btnOk;

    /**
     * Photo addresses for the first and second grid. Each list is passed whole to the viewer, so a
     * tap's position indexes into the list of the grid that was tapped.
     */
    private ArrayList<String> list1 = new ArrayList<>();
    private ArrayList<String> list2 = new ArrayList<>();

    private UserFilePhotoAdapter adapter1;
    private UserFilePhotoAdapter adapter2;

    @Override
    public void initView() {
        setContentView(R.layout.activity_expert_ask);
    }

    @Override
    public void init() {
        layoutTitle.setText("专家档案");
        btnOk.setText("投诉");

        // Five columns per row, so the three entries from initData fill one row and leave two
        // cells empty.
        recyclerView1.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView2.setLayoutManager(new GridLayoutManager(this, 5));
        // Both grids show a fixed list, so the refresh and load-more gestures are switched off.
        recyclerView1.setPullRefreshEnabled(false);
        recyclerView1.setLoadingMoreEnabled(false);
        recyclerView2.setPullRefreshEnabled(false);
        recyclerView2.setLoadingMoreEnabled(false);
    }

    @Override
    public void initEvent() {
        // initData runs before the adapters are built from list1 and list2, so the entries are
        // present when each adapter is set.
        initData();
        adapter1 = new UserFilePhotoAdapter(this, list1);
        recyclerView1.setAdapter(adapter1);

        adapter2 = new UserFilePhotoAdapter(this, list2);
        recyclerView2.setAdapter(adapter2);


        // Each tap builds a new Intent that carries the whole of list1 together with the tapped
        // position as 'pos'.
        adapter1.setOnRecyclerViewItemClickListener(new VdoOnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // 前去查看大图
                Intent inZoom = new Intent(ExpertInfoActivity.this, PhotoViewActivity.class);
                inZoom.putStringArrayListExtra("urlsOrPaths", list1);
                inZoom.putExtra("isCanbeDel", false);
                inZoom.putExtra("isLocialFile", false);
                inZoom.putExtra("pos", position);
                startActivity(inZoom);
            }
        });

        // Works like the first grid's listener, but over list2.
        adapter2.setOnRecyclerViewItemClickListener(new VdoOnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // 前去查看大图
                Intent inZoom = new Intent(ExpertInfoActivity.this, PhotoViewActivity.class);
                inZoom.putStringArrayListExtra("urlsOrPaths", list2);
                inZoom.putExtra("isCanbeDel", false);
                inZoom.putExtra("isLocialFile", false);
                inZoom.putExtra("pos", position);
                startActivity(inZoom);
            }
        });
    }

    /**
     * Adds three entries to each list. It appends, so a second call would leave six in each.
     */
    private void initData() {
        list1.add("http://i1.hexunimg.cn/2014-08-15/167580248.jpg");
        list1.add("http://i1.hexunimg.cn/2014-08-15/167580248.jpg");
        list1.add("http://i1.hexunimg.cn/2014-08-15/167580248.jpg");

        list2.add("http://i1.hexunimg.cn/2014-08-15/167580248.jpg");
        list2.add("http://i1.hexunimg.cn/2014-08-15/167580248.jpg");
        list2.add("http://i1.hexunimg.cn/2014-08-15/167580248.jpg");
    }

    /**
     * The left title image closes the screen with the base class's finish animation.
     */
    @OnClick({R.id.layout_title_left, R.id.layout_title_right, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;

        }
    }

}
