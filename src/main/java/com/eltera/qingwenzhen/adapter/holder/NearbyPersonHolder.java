/*
 * Finds the avatar, name, tvZhuzhi and distance views of a row in a list of nearby persons so an
 * adapter can fill them. It holds no data and sets no listeners. Every lookup is done once, at
 * construction.
 */
package com.eltera.qingwenzhen.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltera.qingwenzhen.R;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.OnRecyclerViewItemClickListener;

public class NearbyPersonHolder extends BaseViewHolder {
    public ImageView imvAvatar;
    public TextView tvName;
    public TextView tvZhuzhi;
    public TextView tvDistance;

    private void assignViews(View rootView) {
        imvAvatar = (ImageView) rootView.findViewById(R.id.imv_avatar);
        tvName = (TextView) rootView.findViewById(R.id.tv_name);
        // tvZhuzhi is found through R.id.tv_position, the same id the hospital row uses for its
        // position text. A layout for this row needs that id.
        tvZhuzhi = (TextView) rootView.findViewById(R.id.tv_position);
        tvDistance = (TextView) rootView.findViewById(R.id.tv_distance);
    }

    /**
     * assignViews searches rootView, so that view must hold all four ids.
     */
    public NearbyPersonHolder(View itemView, View rootView, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView, rootView, onRecyclerViewItemClickListener);
        assignViews(rootView);
    }
}
