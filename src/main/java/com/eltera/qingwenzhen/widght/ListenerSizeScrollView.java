/*
 * A ScrollView that passes every scroll-position change to one optional listener after the
 * framework has handled it.
 */
package com.eltera.qingwenzhen.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可以监听滚动距离的 ScrollView
 */
public class ListenerSizeScrollView extends ScrollView {

    private OnScrollChangedListener listener;

    public ListenerSizeScrollView(Context context) {
        super(context);
    }

    public ListenerSizeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenerSizeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Holds a single listener, replacing any earlier one; passing null stops the callbacks.
     */
    public void setListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangedListener {
        /**
         * l and t are the new horizontal and vertical scroll offsets in pixels, and oldl and oldt
         * are the previous ones.
         */
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
