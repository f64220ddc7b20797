/*
 * Base RecyclerView adapter that wraps each subclass-supplied item layout in a FrameLayout and
 * reports clicks by data index. onCreateViewHolder builds the wrapper, asks the subclass for the
 * layout and the holder, and hands the holder a forwarding listener. onBindViewHolder stores the
 * index on the holder before calling onBind, so click callbacks report the position that holder
 * was last bound to.
 */
package com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * RecyclerView适配器基类：每一项的布局放在一个 FrameLayout 中，点击位置为数据下标。
 */
public abstract class BaseMyAdapter<T, H extends BaseViewHolder> extends RecyclerView.Adapter<H> {

    private List<T> list;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    /**
     * 交给 ViewHolder 的监听，转发给当前设置的监听（监听可以在创建 ViewHolder 之后再设置）
     */
    private final OnRecyclerViewItemClickListener forwardListener = new OnRecyclerViewItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (onRecyclerViewItemClickListener != null) {
                onRecyclerViewItemClickListener.onItemClick(position);
            }
        }

        @Override
        public boolean onItemLongClick(int position) {
            // With no listener set, a long press returns false and the event stays unconsumed.
            return onRecyclerViewItemClickListener != null && onRecyclerViewItemClickListener.onItemLongClick(position);
        }
    };

    public BaseMyAdapter(Context context, List<T> list) {
        this.list = list;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        // The wrapper fills the parent's width and wraps its height, and the subclass layout
        // becomes its only child.
        FrameLayout itemView = new FrameLayout(parent.getContext());
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        View itemRootView = getItemView(parent);
        itemView.addView(itemRootView);
        return getHolder(itemView, itemRootView, forwardListener);
    }

    @Override
    public void onBindViewHolder(H holder, int position) {
        // This must be set before onBind, because the holder's click handlers report this index.
        holder.dataPosition = position;
        onBind(position, list.get(position), holder.itemView, holder);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    /**
     * 每一项的布局
     */
    public abstract View getItemView(ViewGroup parent);

    public abstract H getHolder(View itemView, View itemRootView, OnRecyclerViewItemClickListener listener);

    public abstract void onBind(int position, T itemData, View itemView, H holder);
}
