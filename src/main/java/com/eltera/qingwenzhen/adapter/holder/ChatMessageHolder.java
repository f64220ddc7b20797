/*
 * Holds a chat row's three text views: the time, the left bubble for received messages and the
 * right bubble for sent ones. ChatMessageAdapter fills them in.
 */
package com.eltera.qingwenzhen.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.eltera.qingwenzhen.R;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.OnRecyclerViewItemClickListener;

/**
 * 聊天消息行：对方的消息在左边，自己的在右边
 */
public class ChatMessageHolder extends BaseViewHolder {
    public TextView tvTime;
    public TextView tvLeft;
    public TextView tvRight;

    private void assignViews(View rootView) {
        // Looked up from rootView; if item_chat_message lacks one of these ids, the field stays
        // null.
        tvTime = (TextView) rootView.findViewById(R.id.tv_time);
        tvLeft = (TextView) rootView.findViewById(R.id.tv_left);
        tvRight = (TextView) rootView.findViewById(R.id.tv_right);
    }

    public ChatMessageHolder(View itemView, View rootView, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(itemView, rootView, onRecyclerViewItemClickListener);
        // Runs after the base constructor, so the views are assigned only once BaseViewHolder has
        // been set up.
        assignViews(rootView);
    }
}
