/*
 * ViewHolder that attaches click and long-click handlers to the inner item layout and passes them
 * the data index that BaseMyAdapter stores at bind time.
 */
package com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * ViewHolder基类：点击和长按 rootView 时把绑定时的数据下标交给监听
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * 最近一次绑定的数据下标，由 BaseMyAdapter 设置
     */
    int dataPosition = RecyclerView.NO_POSITION;

    /**
     * The handlers are set once here and read dataPosition when tapped, so a recycled holder
     * reports the index it was last bound to. Taps before any bind, while the index is still
     * NO_POSITION, are ignored.
     */
    public BaseViewHolder(View itemView, View rootView, final OnRecyclerViewItemClickListener listener) {
        super(itemView);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && dataPosition != RecyclerView.NO_POSITION) {
                    listener.onItemClick(dataPosition);
                }
            }
        });
        rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return listener != null && dataPosition != RecyclerView.NO_POSITION
                        && listener.onItemLongClick(dataPosition);
            }
        });
    }
}
