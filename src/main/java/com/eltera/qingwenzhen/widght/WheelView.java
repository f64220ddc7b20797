/*
 * A vertical scrolling picker: a ScrollView holding a LinearLayout with one TextView per entry.
 * Its height is fixed to 2*offset+1 rows, two lines mark the middle row, and the entry at
 * selectedIndex is drawn darker. During a scroll, onScrollChanged moves the highlight; after the
 * finger lifts, scrollerTask polls until scrolling stops, snaps to the nearest row and calls the
 * listener. itemHeight, measured from the first created row, drives every scroll, snap and size
 * calculation, and stays 0 until setItems has run.
 */
package com.eltera.qingwenzhen.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：上下各显示 offset 个条目，中间为选中项。
 * The item list is padded with offset empty entries at each end, so the index passed to
 * onSelected is the padded index (the real index plus offset).
 */
public class WheelView extends ScrollView {

    /**
     * 选中回调，停止滚动后调用
     */
    public static class OnWheelViewListener {
        /**
         * A no-op by default, so callers override only what they need.
         */
        public void onSelected(int selectedIndex, String item) {
        }
    }

    private static final int COLOR_SELECTED = Color.parseColor("#444444");
    private static final int COLOR_NORMAL = Color.parseColor("#bbbbbb");
    private static final int COLOR_LINE = Color.parseColor("#3bb8c3");

    private LinearLayout views;
    private List<String> items = new ArrayList<>();
    /**
     * With the default of 1, three rows are visible: one above, the selected one and one below.
     */
    private int offset = 1;
    /**
     * A padded index; with offset 1, index 1 is the first real entry.
     */
    private int selectedIndex = 1;
    private int itemHeight = 0;

    /**
     * The scroll position sampled on the previous poll, used to tell whether scrolling has
     * stopped.
     */
    private int initialY;
    private Runnable scrollerTask;
    /**
     * Polling interval in milliseconds.
     */
    private static final int NEW_CHECK = 50;

    private Paint linePaint;
    private OnWheelViewListener onWheelViewListener;

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        // The LinearLayout is the ScrollView's only child and holds every row.
        addView(views, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        linePaint = new Paint();
        linePaint.setColor(COLOR_LINE);
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));

        // Checks every NEW_CHECK ms whether the scroll has stopped, then snaps to the nearest
        // item and reports it.
        scrollerTask = new Runnable() {
            @Override
            public void run() {
                int newY = getScrollY();
                // Still moving: store the new position and check again after another interval.
                if (initialY != newY) {
                    initialY = newY;
                    postDelayed(scrollerTask, NEW_CHECK);
                    return;
                }
                if (itemHeight == 0) return;
                // Snaps to the nearer row: with itemHeight 50, y = 130 gives divided 2 and
                // remainder 30 > 25, so it scrolls to 150 and selects 3 + offset, while y = 110
                // scrolls back to 100 and selects 2 + offset.
                final int remainder = initialY % itemHeight;
                final int divided = initialY / itemHeight;
                if (remainder == 0) {
                    selectedIndex = divided + offset;
                    onSelectedCallBack();
                } else if (remainder > itemHeight / 2) {
                    selectedIndex = divided + offset + 1;
                    smoothScrollTo(0, initialY - remainder + itemHeight);
                    onSelectedCallBack();
                } else {
                    selectedIndex = divided + offset;
                    smoothScrollTo(0, initialY - remainder);
                    onSelectedCallBack();
                }
                refreshItemView();
            }
        };
    }

    /**
     * 上下各显示的条目数，需在 setItems 之前设置
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        // Copies into a new list, so later changes to the caller's list do not affect the wheel.
        items = new ArrayList<>();
        if (list != null) {
            items.addAll(list);
        }
        for (int i = 0; i < offset; i++) {
            // Pads both ends: [a, b] with offset 1 becomes ["", a, b, ""].
            items.add(0, "");
            items.add("");
        }
        views.removeAllViews();
        for (String item : items) {
            views.addView(createView(item));
        }
        // Keeps the current selection when it still exists in the new list.
        int max = Math.max(offset, items.size() - offset - 1);
        if (selectedIndex < offset || selectedIndex > max) {
            selectedIndex = offset;
        }
        // The scroll offset that puts the selected entry in the middle row: selectedIndex 3,
        // offset 1 and itemHeight 50 give 100.
        final int y = (selectedIndex - offset) * itemHeight;
        scrollTo(0, y);
        refreshItemView();
        // Requests layout so onMeasure can apply the fixed height now that itemHeight is known.
        requestLayout();
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        tv.setPadding(padding, padding, padding, padding);
        // Only the first row is measured; every row uses the same single-line text size and
        // padding, so its height serves for all of them.
        if (itemHeight == 0) {
            tv.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = tv.getMeasuredHeight();
        }
        return tv;
    }

    private void refreshItemView() {
        for (int i = 0; i < views.getChildCount(); i++) {
            TextView itemView = (TextView) views.getChildAt(i);
            itemView.setTextColor(i == selectedIndex ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (itemHeight == 0) return;
        // Highlights the item nearest the middle while scrolling.
        int position = t / itemHeight + offset;
        if (t % itemHeight > itemHeight / 2) {
            position++;
        }
        if (position != selectedIndex && position < items.size() - offset && position >= offset) {
            selectedIndex = position;
            refreshItemView();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (itemHeight > 0) {
            // Shows exactly offset items above and below the selected one.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (itemHeight == 0) return;
        // The two lines around the selected row stay fixed while the content scrolls.
        int top = getScrollY() + itemHeight * offset;
        int bottom = top + itemHeight;
        int width = getWidth();
        // The lines span the middle two-thirds of the width.
        canvas.drawLine(width / 6f, top, width * 5 / 6f, top, linePaint);
        canvas.drawLine(width / 6f, bottom, width * 5 / 6f, bottom, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Polling starts only after the finger lifts, so a fling can continue and its end is
        // caught by the stop check.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            startScrollerTask();
        }
        return super.onTouchEvent(ev);
    }

    private void startScrollerTask() {
        initialY = getScrollY();
        postDelayed(scrollerTask, NEW_CHECK);
    }

    private void onSelectedCallBack() {
        // Guards against an index outside the list before reading the entry.
        if (onWheelViewListener != null && selectedIndex >= 0 && selectedIndex < items.size()) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    /**
     * 设置选中项（不含 offset 的位置），不回调 onSelected
     */
    public void setSeletion(int position) {
        // position is the real index: entry p sits at padded index p + offset, which reaches the
        // middle row when the view is scrolled by p rows.
        final int p = position;
        selectedIndex = p + offset;
        refreshItemView();
        // Posted so the scroll runs after the pending layout, when the rows exist and itemHeight
        // is set.
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0, p * itemHeight);
            }
        });
    }

    /**
     * 选中的内容，没有条目时为 ""
     */
    public String getSeletedItem() {
        // Returns the entry at the padded index, which is "" when that index points at padding.
        if (selectedIndex >= 0 && selectedIndex < items.size()) {
            return items.get(selectedIndex);
        }
        return "";
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }
}
