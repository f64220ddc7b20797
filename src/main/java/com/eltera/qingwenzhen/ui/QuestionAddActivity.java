/*
 * Lets the user pick up to five local images for a new question and shows them in a five-column
 * grid. The list holds the chosen paths plus an add-picture placeholder path kept last while fewer
 * than five images are chosen, and updateList restores that rule after each change. Tapping the
 * placeholder opens the image picker with the real selection, and the picker's result replaces the
 * list. Tapping an image opens a viewer that allows deleting. A DelMyPostSendPicEvent removes the
 * path at its position. EventBus registration in initEvent is paired with unregistering in
 * onDestroy.
 */
package com.eltera.qingwenzhen.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_eventbuss.DelMyPostSendPicEvent;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.lib_base.base_widght.FullyGridLayoutManager;
import com.eltera.lib_base.base_widght.VdoOnRecyclerViewItemClickListener;
import com.eltera.lib_base.base_widght.VdoRecyclerView;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.adapter.UserFilePhotoAddAdapter;
import com.eltera.qingwenzhen.ui.base.ImageSelectorActivity;
import com.eltera.qingwenzhen.ui.base.PhotoViewActivity;
import com.eltera.qingwenzhen.util.PhotoAddPicSaveToLocalUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 问题添加
 */
@Deprecated
public class QuestionAddActivity extends BaseGeneralActivity {

    /**
     * Matches the picker's result to its request in onActivityResult.
     */
    private static final int REQUESTCODE = 17;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;
    @Bind(R.id.view_root_title)
    RelativeLayout viewRootTitle;
    @Bind(R.id.edt_content)
    EditText edtContent;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.recyclerView)
    VdoRecyclerView recyclerView;
    @Bind(R.id.btn_ok)
    Button btnOk;
    private UserFilePhotoAddAdapter adapter;
    private ArrayList<String> list = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_user_file_add);
    }

    @Override
    public void init() {
        layoutTitle.setText("添加问题");
        layoutTitleRight.setVisibility(View.INVISIBLE);
        // Five columns match the cap of five images passed to the picker.
        recyclerView.setLayoutManager(new FullyGridLayoutManager(this, 5));
        // The grid holds only local paths, so pull-to-refresh and load-more are off.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
    }


    private void initData() {
        list.add(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath());
    }

    /**
     * Adds the placeholder if it is missing, moves it to the end if it is elsewhere, then drops it
     * once the list is over five. Example: the picker returns 5 paths, the placeholder is appended
     * to make 6, 6 > 5 so it is removed, and the grid shows 5 images with no add tile. With 3
     * paths the list ends as 3 images plus the placeholder.
     */
    private void updateList() {
        if (!list.contains(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath())) {
            initData();
        }
        if (list.indexOf(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath()) != list.size() - 1) {
            // remove(Object) takes out the first match, and initData puts the placeholder back at
            // the end.
            if (list.remove(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath())) {
                initData();
            }
        }
        adapter.notifyDataSetChanged();
        if (list.contains(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath()) && list.size() > 5) {
            list.remove(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initEvent() {
        EventBus.getDefault().register(this);
        PhotoAddPicSaveToLocalUtil.save();//图片添加的文件处理
        initData();
        adapter = new UserFilePhotoAddAdapter(this, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new VdoOnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The last tile is the add tile only while the placeholder is present; with five
                // images the last tile is an image and opens the viewer.
                if (position == list.size() - 1 && list.contains(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath())) {//添加图片页面
                    Intent inPhoto = new Intent(QuestionAddActivity.this, ImageSelectorActivity.class);
                    inPhoto.putExtra("max_select_count", 5);
                    inPhoto.putStringArrayListExtra("default_list", getRealList());//防止删除最后一个调出图片选择的列表多了一个空
                    startActivityForResult(inPhoto, REQUESTCODE);
                } else {//点击查看图片大图
                    Intent inZoom = new Intent(QuestionAddActivity.this, PhotoViewActivity.class);
                    inZoom.putStringArrayListExtra("urlsOrPaths", getRealList());
                    inZoom.putExtra("isCanbeDel", true);
                    inZoom.putExtra("isLocialFile", true);
                    // The placeholder is always last, so a tapped image's position equals its
                    // index in the list sent to the viewer.
                    inZoom.putExtra("pos", position);
                    startActivity(inZoom);


                }
            }
        });
    }

    /**
     * Returns a copy without the placeholder, or the live list itself when there is no
     * placeholder.
     */
    private ArrayList<String> getRealList() {
        ArrayList<String> realList = new ArrayList<>();
        if (list.contains(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath())) {
            realList.addAll(list);
            if (realList.remove(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath())) {
                return realList;
            }
        }
        return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE && resultCode == RESULT_OK) {


            try {


                // A null data intent throws before the clear, so the list is unchanged. A missing
                // extra makes addAll throw after the clear, so the list is left empty. Both are
                // caught here.
                ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("select_result");

                list.clear();
                list.addAll(stringArrayListExtra);
                adapter.notifyDataSetChanged();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            // Runs even after a caught failure, so the placeholder comes back in either case.
            updateList();
        }
    }

    @OnClick({R.id.layout_title_left, R.id.tv_time, R.id.btn_ok})
    public void onClick(View view) {
        // Only the back view is handled; clicks on the time label and the confirm button do
        // nothing.
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
        }
    }

    @Subscribe
    public void onMainThread(DelMyPostSendPicEvent event) {
        if (event == null) {
            return;
        }
        int pos = event.getPos();
        // Out-of-range positions are ignored, and updateList then makes the placeholder reappear
        // once fewer than five images remain.
        if (pos >= 0 && pos < list.size()) {
            list.remove(pos);
            adapter.notifyDataSetChanged();
            updateList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
