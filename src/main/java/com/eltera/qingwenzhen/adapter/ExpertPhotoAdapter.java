/*
 * An adapter for a four-column grid of photo paths. Each cell is a square whose side is worked out
 * once in the constructor. onBind loads the image into the cell, gives the holder its position,
 * and sets the delete button's visibility by comparing the path with the add-picture placeholder
 * path.
 */
package com.eltera.qingwenzhen.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.adapter.holder.ExpertPhotoHolder;
import com.eltera.qingwenzhen.util.PhotoAddPicSaveToLocalUtil;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.OnRecyclerViewItemClickListener;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.List;

public class ExpertPhotoAdapter extends BaseMyAdapter<String, ExpertPhotoHolder> {
    private Activity context;
    private int width;

    public ExpertPhotoAdapter(Activity c, List list) {
        super(c, list);
        context = c;
        // Leaves room for five 10dp gaps, the two edges and three between cells, and splits the
        // rest by four with integer division. Example: a screen 1080px wide at 3x density gives
        // (1080 - 150) / 4 = 232px.
        width = (UIUtils.getScreenWidth(c) - UIUtils.dip2px(10) * 5) / 4;
    }

    @Override
    public View getItemView(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_expert_photo, null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width,
                width);
        view.setLayoutParams(lp);
        return view;
    }

    @Override
    public void onBind(int position, String bean, View itemView, ExpertPhotoHolder holder) {
        ImageLoaderPresenter.getInstance(context).load(bean, true, holder.imv_photo, false,
                false, true, UIUtils.getDimens(R.dimen.photoWidthHeight_add_userfile), UIUtils.getDimens(R.dimen.photoWidthHeight_add_userfile), false);
        // The bound position is stored on the holder again on every bind, because holders are
        // reused for other rows.
        holder.updatePos(position);

        // 添加图片的占位项不显示删除按钮
        if (StringUtils.isNotEmpty(bean) && bean.equals(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath())) {
            holder.imv_del.setVisibility(View.INVISIBLE);
        } else {
            holder.imv_del.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ExpertPhotoHolder getHolder(View itemView, View itemRootView, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        return new ExpertPhotoHolder(itemView, itemRootView, onRecyclerViewItemClickListener);
    }
}
