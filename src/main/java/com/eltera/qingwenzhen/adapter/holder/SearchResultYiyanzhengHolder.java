/*
 * Finds the avatar, name, tvZhuzhi and content views of one search-result row for an adapter to
 * fill. It uses the same ids as QuestionReceiveAnswerListHolder, so one layout could serve both.
 * The lookups run once, in the constructor.
 */
package com.eltera.qingwenzhen.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltera.qingwenzhen.R;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.OnRecyclerViewItemClickListener;

public class SearchResultYiyanzhengHolder extends BaseViewHolder {
    public ImageView imvAvatar;
    public TextView tvName;
    public TextView tvZhuzhi;
    public TextView tvContent;

    /**
     * Each cast must match the widget class in the layout, or a ClassCastException is thrown at
     * construction.
     */
    private void assignViews(View rootView) {
        imvAvatar = (ImageView) rootView.findViewById(R.id.imv_avatar);
        tvName = (TextView) rootView.findViewById(R.id.tv_name);
        tvZhuzhi = (TextView) rootView.findViewById(R.id.tv_zhuzhi);
        tvContent = (TextView) rootView.findViewById(R.id.tv_content);
    }

    /**
     * No listeners are attached here; item clicks go through the listener given to the base class.
     */
    public SearchResultYiyanzhengHolder(View itemView, View rootView, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView, rootView, onRecyclerViewItemClickListener);
        assignViews(rootView);
    }
}
