/*
 * Finds the name, tvZhuzhi, avatar and content views of one row in an answer list. It exposes them
 * as public fields for an adapter to fill. The lookups run once, at construction, and the holder
 * keeps no other state.
 */
package com.eltera.qingwenzhen.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltera.qingwenzhen.R;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.OnRecyclerViewItemClickListener;

public class QuestionReceiveAnswerListHolder extends BaseViewHolder {
    public TextView tvName;
    public TextView tvZhuzhi;
    public ImageView imvAvatar;
    public TextView tvContent;

    /**
     * tvZhuzhi is read from R.id.tv_zhuzhi. The nearby-person row instead uses tv_position for its
     * field of the same name.
     */
    private void assignViews(View rootView) {
        tvName = (TextView) rootView.findViewById(R.id.tv_name);
        tvZhuzhi = (TextView) rootView.findViewById(R.id.tv_zhuzhi);
        imvAvatar = (ImageView) rootView.findViewById(R.id.imv_avatar);
        tvContent = (TextView) rootView.findViewById(R.id.tv_content);
    }

    /**
     * The item click listener goes to the base class; this holder adds no click handling of its
     * own.
     */
    public QuestionReceiveAnswerListHolder(View itemView, View rootView, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView, rootView, onRecyclerViewItemClickListener);
        assignViews(rootView);
    }
}
