/*
 * An adapter for nearby hospitals. Each row is inflated at full width and bound with the
 * hospital's name, its address after a label, the distance text as received, and the cover image.
 * Holders are built as NearbyHosptialHolder with the shared click listener.
 */
package com.eltera.qingwenzhen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.adapter.holder.NearbyHosptialHolder;
import com.eltera.qingwenzhen.bean.NearbyHosptialBean;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.OnRecyclerViewItemClickListener;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.List;

public class NearbyHospitalAdapter extends BaseMyAdapter<NearbyHosptialBean.BodyBean, NearbyHosptialHolder> {
    private Context context;

    public NearbyHospitalAdapter(Context c, List list) {
        super(c, list);
        context = c;
    }

    @Override
    public View getItemView(ViewGroup parent) {
        // Inflated with no parent, so the root's XML layout params are dropped; full width and
        // content height are set here instead.
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_nearby_hospital, null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        return view;
    }

    @Override
    public void onBind(int position, NearbyHosptialBean.BodyBean bean, View itemView, NearbyHosptialHolder holder) {
        holder.tvName.setText(bean.getHospitalName());
        holder.tvPosition.setText("地址：" + bean.getHospitalAddress());
        // Distance is shown as the string the bean holds; no formatting or unit conversion happens
        // here.
        holder.tvDistance.setText(bean.getDistance());
        // The 76dp size is converted to pixels for the current screen before it goes to the image
        // loader.
        ImageLoaderPresenter.getInstance(context).load(bean.getHospitalCover(), holder.imvAvatar, false,
                true, true, UIUtils.dip2px(76), 0);
    }

    @Override
    public NearbyHosptialHolder getHolder(View itemView, View itemRootView, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        return new NearbyHosptialHolder(itemView,itemRootView,onRecyclerViewItemClickListener);
    }
}
