/*
 * Finds the avatar, name, content and time views of one answer row and exposes them for an adapter
 * to fill. The lookups happen once, in the constructor. The holder keeps no data and attaches no
 * listeners.
 */
package com.eltera.qingwenzhen.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltera.qingwenzhen.R;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.OnRecyclerViewItemClickListener;

public class QuestionInfoAnswerHolder extends BaseViewHolder {
    public ImageView imvAvatar;
    public TextView tvName;
    public TextView tvContent;
    public TextView tvTime;

    /**
     * findViewById returns null for a missing id, so a layout lacking any of these four ids leaves
     * that field null.
     */
    private void assignViews(View rootView) {
        imvAvatar = (ImageView) rootView.findViewById(R.id.imv_avatar);
        tvName = (TextView) rootView.findViewById(R.id.tv_name);
        tvContent = (TextView) rootView.findViewById(R.id.tv_content);
        tvTime = (TextView) rootView.findViewById(R.id.tv_time);
    }

    /**
     * Click handling is left to the OnRecyclerViewItemClickListener passed to the base class.
     */
    public QuestionInfoAnswerHolder(View itemView, View rootView, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView, rootView, onRecyclerViewItemClickListener);
        assignViews(rootView);
    }
}
