/*
 * Finds the text views, a flag image and a nested NoTouchableRecyclerview in one row of user
 * records. The nested list is meant for the record's photos; the outer adapter must give it its
 * own adapter and items on each bind. The lookups run once, at construction.
 */
package com.eltera.qingwenzhen.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltera.lib_base.base_widght.NoTouchableRecyclerview;
import com.eltera.qingwenzhen.R;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.OnRecyclerViewItemClickListener;

public class UserFileHolder extends BaseViewHolder {

    public TextView tvName;
    public TextView tvMenzhen;
    public TextView tvTime;
    public TextView tvContent;
    /**
     * The field is typed as NoTouchableRecyclerview, so the view with id recyclerViewPhoto must be
     * that class.
     */
    public NoTouchableRecyclerview recyclerView;
    public ImageView imv_flag;


    private void assignViews(View rootView) {
        tvName = (TextView) rootView.findViewById(R.id.tv_name);
        tvMenzhen = (TextView) rootView.findViewById(R.id.tv_menzhen);
        tvTime = (TextView) rootView.findViewById(R.id.tv_time);
        tvContent = (TextView) rootView.findViewById(R.id.tv_content);
        // The cast throws ClassCastException if the layout uses a plain RecyclerView under this
        // id.
        recyclerView = (NoTouchableRecyclerview) rootView.findViewById(R.id.recyclerViewPhoto);
        imv_flag = (ImageView) rootView.findViewById(R.id.imv_flag);
    }

    public UserFileHolder(View itemView, View rootView, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView, rootView, onRecyclerViewItemClickListener);
        assignViews(rootView);
    }
}
