/*
 * Receives item taps and long presses as an index into the adapter's data list.
 */
package com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter;

/**
 * 列表项点击，position 为数据列表中的下标
 */
public interface OnRecyclerViewItemClickListener {

    void onItemClick(int position);

    boolean onItemLongClick(int position);
}
