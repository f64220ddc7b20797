/*
 * Finds the avatar, name, position and distance views of a row in a list of nearby hospitals. The
 * adapter then fills these public fields. The holder stores no data and attaches no listeners of
 * its own.
 */
package com.eltera.qingwenzhen.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltera.qingwenzhen.R;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.OnRecyclerViewItemClickListener;

public class NearbyHosptialHolder extends BaseViewHolder {
    public ImageView imvAvatar;
    public TextView tvName;
    public TextView tvPosition;
    public TextView tvDistance;

    /**
     * findViewById returns null when the layout has no such id, so the inflated layout must
     * contain all four ids.
     */
    private void assignViews(View rootView) {
        imvAvatar = (ImageView) rootView.findViewById(R.id.imv_avatar);
        tvName = (TextView) rootView.findViewById(R.id.tv_name);
        tvPosition = (TextView) rootView.findViewById(R.id.tv_position);
        tvDistance = (TextView) rootView.findViewById(R.id.tv_distance);
    }

    /**
     * The views are looked up in rootView once, after the base class is set up, and are kept for
     * every later bind.
     */
    public NearbyHosptialHolder(View itemView, View rootView, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView, rootView, onRecyclerViewItemClickListener);
        assignViews(rootView);
    }
}
