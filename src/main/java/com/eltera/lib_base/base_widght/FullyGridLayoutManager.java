package com.eltera.lib_base.base_widght;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 嵌套在滚动布局中、高度为 wrap_content 的表格列表：全部行都参与测量。
 * The support library's auto-measure lays out every row when the height is unbounded or
 * wrap_content, so the grid takes the full height of its rows.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
