/*
 * An adapter for nearby people. Each full-width row shows the person's real name, main illness
 * after a label, distance text and avatar. Holders are built as NearbyPersonHolder and wired to
 * the click listener passed in.
 */
package com.eltera.qingwenzhen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.adapter.holder.NearbyPersonHolder;
import com.eltera.qingwenzhen.bean.NearbyPersonBean;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.OnRecyclerViewItemClickListener;

import java.util.List;

public class NearbyPersonAdapter extends BaseMyAdapter<NearbyPersonBean.BodyBean, NearbyPersonHolder> {
    private Context context;

    public NearbyPersonAdapter(Context c, List list) {
        super(c, list);
        context = c;
    }

    @Override
    public View getItemView(ViewGroup parent) {
        // The inflater gets no parent, so XML layout params on the root are lost; this sets full
        // width and wrap-content height.
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_nearby_person, null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        return view;
    }

    @Override
    public void onBind(int position, NearbyPersonBean.BodyBean bean, View itemView, NearbyPersonHolder holder) {
        // Every field is written on each bind, so a reused row never keeps text from the person
        // bound before.
        holder.tvName.setText(bean.getRealName());
        holder.tvZhuzhi.setText("主治：" + bean.getMajorIll());
        // Distance goes in as the bean's string, unchanged.
        holder.tvDistance.setText(bean.getDistance());
        ImageLoaderPresenter.getInstance(context).load(bean.getAvator(), holder.imvAvatar,true,true);
    }

    @Override
    public NearbyPersonHolder getHolder(View itemView, View itemRootView, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        return new NearbyPersonHolder(itemView, itemRootView, onRecyclerViewItemClickListener);
    }
}
