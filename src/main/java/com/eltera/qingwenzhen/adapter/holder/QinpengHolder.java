/*
 * Finds the name, tvTel, avatar and tvGuanxi views of a QinpengHolder row. The views are looked up
 * once at construction and exposed as public fields for an adapter to fill. No listeners or data
 * are kept.
 */
package com.eltera.qingwenzhen.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltera.qingwenzhen.R;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.OnRecyclerViewItemClickListener;

public class QinpengHolder extends BaseViewHolder {

    public TextView tvName;
    public TextView tvTel;
    public ImageView imvAvatar;
    public TextView tvGuanxi;

    /**
     * Each cast must match the widget class in the layout, or a ClassCastException is thrown.
     */
    private void assignViews(View rootView) {
        tvName = (TextView) rootView.findViewById(R.id.tv_name);
        tvTel = (TextView) rootView.findViewById(R.id.tv_tel);
        imvAvatar = (ImageView) rootView.findViewById(R.id.imv_avatar);
        tvGuanxi = (TextView) rootView.findViewById(R.id.tv_guanxi);
    }

    /**
     * The lookup runs after the base class is set up and only once, so the holder is reused
     * through its public fields.
     */
    public QinpengHolder(View itemView, View rootView, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView, rootView, onRecyclerViewItemClickListener);
        assignViews(rootView);
    }
}
