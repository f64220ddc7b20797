/*
 * Holds the three text views of one search-result row so an adapter can fill them; the constructor
 * hands its arguments to the base holder first and then looks each view up by id.
 */
package com.eltera.qingwenzhen.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.eltera.qingwenzhen.R;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.OnRecyclerViewItemClickListener;

/**
 * Search-result row for an unverified answer, with name, content and time.
 */
public class SearchResultWeiyanzhengHolder extends BaseViewHolder {
    public TextView tvName;
    public TextView tvContent;
    public TextView tvTime;

    /**
     * Looks up inside rootView rather than itemView; if an id is absent from that layout,
     * findViewById returns null and the matching field stays null.
     */
    private void assignViews(View rootView) {
        tvName = (TextView) rootView.findViewById(R.id.tv_name);
        tvContent = (TextView) rootView.findViewById(R.id.tv_content);
        tvTime = (TextView) rootView.findViewById(R.id.tv_time);
    }

    public SearchResultWeiyanzhengHolder(View itemView, View rootView, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView, rootView, onRecyclerViewItemClickListener);
        assignViews(rootView);
    }
}
