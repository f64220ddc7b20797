/*
 * Shows one record passed in entirely through the launching Intent. Six string extras fill six
 * text views, and an optional "images" list fills a one-row grid of photos. init and initEvent use
 * bound views, so they rely on the layout from initView having been set and bound first. Tapping a
 * photo opens PhotoViewActivity with the whole list and the tapped position. The left title view
 * closes the screen.
 */
package com.eltera.qingwenzhen.ui;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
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

public class UserFileDetailActivity extends BaseGeneralActivity {

    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;
    @Bind(R.id.view_root_title)
    RelativeLayout viewRootTitle;
    @Bind(R.id.recyclerView)
    VdoRecyclerView recyclerView;
    @Bind(R.id.activity_user_file_add)
    LinearLayout activityUserFileAdd;
    @Bind(R.id.tv_hospital)
    TextView tvHospital;
    @Bind(R.id.tv_menzhen)
    TextView tvMenzhen;
    @Bind(R.id.tv_jibingmingcheng)
    TextView tvJibingmingcheng;
    @Bind(R.id.tv_guowangyongyao)
    TextView tvGuowangyongyao;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_binglixinxi)
    TextView tvBinglixinxi;

    @Override
    public void initView() {
        // This layout must contain every id the binder looks up, or binding throws.
        setContentView(R.layout.activity_userfile_detail);
    }

    @Override
    public void init() {
        layoutTitle.setText("医疗档案");
        layoutTitleRight.setImageResource(R.drawable.edit);
        // INVISIBLE, unlike GONE, hides the edit icon but keeps its space in the title bar layout.
        layoutTitleRight.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initEvent() {
        Intent in = getIntent();
        // getStringExtra returns null for a missing key, and setText(null) shows empty text, so an
        // absent field leaves its view blank rather than failing.
        String hospital = in.getStringExtra("hospital");
        String menzhen = in.getStringExtra("menzhen");
        String jibingmingcheng = in.getStringExtra("jibingmingcheng");
        String yongyao = in.getStringExtra("yongyao");
        String time = in.getStringExtra("time");
        String binglixinxi = in.getStringExtra("binglixinxi");
        // Declared final so the click listener below can capture it; a missing key gives null,
        // which the next check handles.
        final ArrayList<String> images = in.getStringArrayListExtra("images");

        tvHospital.setText(hospital);
        tvMenzhen.setText(menzhen);
        tvJibingmingcheng.setText(jibingmingcheng);
        tvGuowangyongyao.setText(yongyao);
        tvTime.setText(time);
        tvBinglixinxi.setText(binglixinxi);
        // With no images, no adapter is created, the recycler view stays empty and the adapter
        // field stays null.
        if (images != null && images.size() > 0) {
            // The span count equals the number of images, so all photos sit in a single row. For
            // example, 3 images give 3 columns, each a third of the width.
            recyclerView.setLayoutManager(new GridLayoutManager(UserFileDetailActivity.this, images.size()));
            adapter = new UserFilePhotoAdapter(UserFileDetailActivity.this, images);
            adapter.setOnRecyclerViewItemClickListener(new VdoOnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent in_photo = new Intent(UserFileDetailActivity.this, PhotoViewActivity.class);
                    // The same list and the tapped adapter position go to the viewer, so it can
                    // show the photo that was tapped.
                    in_photo.putStringArrayListExtra("urlsOrPaths", images);
                    in_photo.putExtra("isCanbeDel", false);
                    in_photo.putExtra("isLocialFile", false);
                    in_photo.putExtra("pos", position);
                    startActivity(in_photo);
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Holds the photo adapter; it is assigned only when images were passed.
     */
    private UserFilePhotoAdapter adapter;

    @OnClick(R.id.layout_title_left)
    public void onClick() {
        finishAndAnimation();
    }
}
