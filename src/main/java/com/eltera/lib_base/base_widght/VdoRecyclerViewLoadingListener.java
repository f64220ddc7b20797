/*
 * A loading listener whose refresh and load-more callbacks do nothing, for callers that override
 * only one of them.
 */
package com.eltera.lib_base.base_widght;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 刷新和加载更多回调的空实现
 */
public class VdoRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
}
