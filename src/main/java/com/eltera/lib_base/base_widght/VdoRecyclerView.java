/*
 * An XRecyclerView with the app's defaults. The one- and two-argument constructors chain into the
 * three-argument one, which reads the ignorePadding attribute and then applies fixed refresh and
 * load-more progress styles and the pull arrow icon. Callers still pick a layout manager, for
 * example with initLinearLayoutManager.
 */
package com.eltera.lib_base.base_widght;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.eltera.lib_base.R;

/**
 * 设置默认recyclerview
 */
public class VdoRecyclerView extends XRecyclerView {

    private boolean ignorePadding = false;

    public VdoRecyclerView(Context context) {
        this(context, null);
    }

    public VdoRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VdoRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Attributes are read from the theme with no default style, so only values in the XML or
        // the theme set ignorePadding. The TypedArray is recycled in finally even if reading
        // throws.
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.VdoRecyclerView, 0, 0);
        try {
            ignorePadding = a.getBoolean(R.styleable.VdoRecyclerView_ignorePadding, false);
        } finally {
            a.recycle();
        }
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        //加载进度图样式
        setRefreshProgressStyle(11);
        setLoadingMoreProgressStyle(19);
        setArrowImageView(R.drawable.vdo_iconfont_downgrey);
    }

    /**
     * 设置recycler线条
     */
    @Deprecated
    public void setLine() {
        this.addItemDecoration(new MyDecoration(getContext(), LinearLayoutManager.VERTICAL));
    }

    public void initLinearLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(linearLayoutManager);
    }

}
