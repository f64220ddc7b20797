/*
 * Adapter for the chat message list: each row shows the message time, and its text in either the
 * right bubble (sent) or the left bubble (received). getHolder wraps each inflated row in a
 * ChatMessageHolder, and onBind fills that holder from one EMMessage. BaseMyAdapter, not this
 * class, decides when these are called.
 */
package com.eltera.qingwenzhen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.adapter.holder.ChatMessageHolder;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.OnRecyclerViewItemClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 聊天页面的消息列表（文字消息）
 */
public class ChatMessageAdapter extends BaseMyAdapter<EMMessage, ChatMessageHolder> {
    /**
     * Kept for LayoutInflater in getItemView.
     */
    private Context context;

    public ChatMessageAdapter(Context c, List<EMMessage> list) {
        super(c, list);
        context = c;
    }

    @Override
    public View getItemView(ViewGroup parent) {
        // Inflating with a null parent drops the layout parameters of the XML root, so they are
        // set by hand below.
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_chat_message, null);
        // Full width and wrapped height, so a row is as tall as its message.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        return view;
    }

    @Override
    public void onBind(int position, EMMessage message, View itemView, ChatMessageHolder holder) {
        // getMsgTime() is epoch milliseconds; a new formatter per bind gives month-day hour:minute
        // in the device locale, such as "03-15 09:07".
        holder.tvTime.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(message.getMsgTime())));
        // Only text bodies have a string; images, voice and other body types show an empty bubble.
        String txt = message.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) message.getBody()).getMessage() : "";
        // Rows are reused, so both bubbles' visibility is set on every bind; setting only one
        // would leave a stale bubble from an earlier message.
        if (message.direct() == EMMessage.Direct.SEND) {
            holder.tvRight.setText(txt);
            holder.tvRight.setVisibility(View.VISIBLE);
            holder.tvLeft.setVisibility(View.GONE);
        } else {
            holder.tvLeft.setText(txt);
            holder.tvLeft.setVisibility(View.VISIBLE);
            holder.tvRight.setVisibility(View.GONE);
        }
    }

    @Override
    public ChatMessageHolder getHolder(View itemView, View itemRootView, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        // Passes the adapter's click listener through so BaseViewHolder can deliver item clicks.
        return new ChatMessageHolder(itemView, itemRootView, onRecyclerViewItemClickListener);
    }
}
