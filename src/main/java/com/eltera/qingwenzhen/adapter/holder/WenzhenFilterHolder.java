/*
 * Finds the name text and a side view of one filter row, for WenzhenFilterThirdAdapter and any
 * other adapter using this layout. WenzhenFilterThirdAdapter's onBind sets only tvName.
 */
package com.eltera.qingwenzhen.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.eltera.qingwenzhen.R;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.OnRecyclerViewItemClickListener;

public class WenzhenFilterHolder extends BaseViewHolder {
    public TextView tvName;
    public View view_left;

    private void assignViews(View rootView) {
        tvName = (TextView) rootView.findViewById(R.id.tv_name);
        // view_left is looked up as a plain View, so any widget class is accepted under that id.
        view_left = rootView.findViewById(R.id.view_left);
    }

    public WenzhenFilterHolder(View itemView, View rootView, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView, rootView, onRecyclerViewItemClickListener);
        assignViews(rootView);
    }
}
