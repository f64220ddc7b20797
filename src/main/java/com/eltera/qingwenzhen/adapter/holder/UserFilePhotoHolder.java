/*
 * Finds the single photo view of one item in the nested photo list of a user record, so an adapter
 * can load an image into it.
 */
package com.eltera.qingwenzhen.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import com.eltera.qingwenzhen.R;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.OnRecyclerViewItemClickListener;

public class UserFilePhotoHolder extends BaseViewHolder {

    public ImageView imv_photo;

    /**
     * Returns null into imv_photo if the layout has no imv_photo id.
     */
    private void assignViews(View rootView) {
        imv_photo = (ImageView)rootView.findViewById(R.id.imv_photo);
    }

    public UserFilePhotoHolder(View itemView, View rootView, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView, rootView, onRecyclerViewItemClickListener);
        assignViews(rootView);
    }
}
