/*
 * Edits a doctor's set of at most five local photos, shown as a four-column grid. The starting
 * paths come from the "photo" extra. While fewer than five photos are held, the add-picture path
 * stays as the list's last entry and acts as a tile that opens the image selector. Results from
 * the selector and delete events from the full-screen viewer both rewrite the list, then pass
 * through updateList to restore the tile. Saving or pressing back returns the list under
 * "expert_photo".
 */
package com.eltera.qingwenzhen.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_eventbuss.DelMyPostSendPicEvent;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.lib_base.base_widght.FullyGridLayoutManager;
import com.eltera.lib_base.base_widght.VdoOnRecyclerViewItemClickListener;
import com.eltera.lib_base.base_widght.VdoRecyclerView;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.adapter.ExpertPhotoAdapter;
import com.eltera.qingwenzhen.ui.base.ImageSelectorActivity;
import com.eltera.qingwenzhen.ui.base.PhotoViewActivity;
import com.eltera.qingwenzhen.util.PhotoAddPicSaveToLocalUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ExpertPhotoActivity extends BaseGeneralActivity {

    @Bind(R.id.layout_title_left) ImageView layoutTitleLeft;
    @Bind(R.id.layout_title) TextView layoutTitle;
    @Bind(R.id.layout_title_right) TextView layoutTitleRight;

    /**
     * Tags the selector request so that onActivityResult only handles answers to it.
     */
    private static final int REQUESTCODE = 0x11;
    @Bind(R.id.recyclerView) VdoRecyclerView recyclerView;
    private ExpertPhotoAdapter adapter;
    private ArrayList<String> list = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_expert_photo);
    }

    @Override
    public void init() {
        layoutTitle.setText("医生照片");
        layoutTitleRight.setText("保存");
        // Four columns per row, with pulling and paging switched off so the grid only shows the
        // local list.
        recyclerView.setLayoutManager(new FullyGridLayoutManager(this, 4));
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
    }

    private void initData() {
        list.add(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath());
    }

    /**
     * Adds the add-picture path, or moves it to the end, then drops it once the list grows past
     * five entries. Example: five selected photos become [a,b,c,d,e,P], which has size 6, so P is
     * removed. Two photos stay as [a,b,P].
     */
    private void updateList() {
        if (!list.contains(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath())) {
            initData();
        }
        // Only the first copy is removed and then appended again, so the tile always sits last,
        // where onItemClick looks for it.
        if (list.indexOf(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath()) != list.size() - 1) {
            if (list.remove(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath())) initData();
        }
        adapter.notifyDataSetChanged();

        if (list.contains(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath()) && list.size() > 5) {
            list.remove(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initEvent() {
        // This must pair with the unregister in onDestroy. It lets delete events from the photo
        // viewer reach onMainThread.
        EventBus.getDefault().register(this);

        list.clear();
        list.addAll(getIntent().getStringArrayListExtra("photo"));

        PhotoAddPicSaveToLocalUtil.save();
        // The add-picture tile only below five photos, as updateList keeps it.
        if (list.size() < 5) initData();

        adapter = new ExpertPhotoAdapter(this, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new VdoOnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The last cell is the tile only while the list holds the add-picture path. With
                // five photos the last cell is a real photo and opens the viewer instead.
                if (position == list.size() - 1 && list.contains(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath())) {
                    //跳转选择图片
                    Intent inPhoto = new Intent(ExpertPhotoActivity.this, ImageSelectorActivity.class);
                    inPhoto.putExtra("max_select_count", 5);
                    inPhoto.putStringArrayListExtra("default_list", getRealList());
                    startActivityForResult(inPhoto, REQUESTCODE);
                } else {
                    //查看大图
                    Intent inZoom = new Intent(ExpertPhotoActivity.this, PhotoViewActivity.class);
                    inZoom.putStringArrayListExtra("urlsOrPaths", getRealList());
                    inZoom.putExtra("isCanbeDel", true);
                    inZoom.putExtra("isLocialFile", true);
                    // The position can index the real list because the tile, when present, is
                    // always last.
                    inZoom.putExtra("pos", position);
                    startActivity(inZoom);
                }
            }
        });
    }

    /**
     * 取出真正的照片
     * @return 真正的照片
     */
    private ArrayList<String> getRealList() {
        ArrayList<String> realList = new ArrayList<>();
        // Copies the list without the add-picture path. When the path is absent, the live list
        // itself is returned, not a copy.
        if (list.contains(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath())) {
            realList.addAll(list);
            if (realList.remove(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath())) return realList;
            return list;
        }
        return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUESTCODE:
                if (resultCode == RESULT_OK) {
                    try {
                        // If data or its extra is null, the exception is caught. In the second
                        // case the list has already been cleared, and updateList still runs and
                        // re-adds the tile.
                        ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("select_result");
                        list.clear();
                        list.addAll(stringArrayListExtra);
                        adapter.notifyDataSetChanged();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    updateList();
                }
                break;
        }
    }

    @Subscribe
    public void onMainThread(DelMyPostSendPicEvent event) {
        if (event != null) {
            int pos = event.getPos();
            // pos indexes the real photos, which match list indexes because the tile is last.
            // Values out of range are ignored. Example: deleting one of five photos leaves four,
            // and updateList appends the tile to make five entries.
            if (pos >= 0 && pos < list.size()) {
                list.remove(pos);
                adapter.notifyDataSetChanged();
                updateList();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.layout_title_right, R.id.layout_title_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_right:
                //保存并返回
                goBack();
                break;

            // The left button only closes the screen and sets no result, unlike save and the back
            // key.
            case R.id.layout_title_left:
                //返回
                finishAndAnimation();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    private void goBack() {
        Intent in = new Intent();
        // The list is sent as it is, so with fewer than five photos its last entry is the
        // add-picture path.
        in.putStringArrayListExtra("expert_photo", list);
        setResult(20, in);
        finishAndAnimation();
    }
}
