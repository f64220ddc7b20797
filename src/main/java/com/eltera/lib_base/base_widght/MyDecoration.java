/*
 * A RecyclerView divider drawn with the theme's listDivider drawable. getItemOffsets reserves
 * space after each item: below in vertical lists, to the right otherwise. onDraw paints the
 * divider into that space after every visible child. Both use dividerSize(), so the reserved gap
 * and the drawn line match. If the theme has no listDivider, nothing is reserved or drawn.
 */
package com.eltera.lib_base.base_widght;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * recyclerview 分割线，使用主题的 listDivider
 */
public class MyDecoration extends RecyclerView.ItemDecoration {

    /**
     * The single theme attribute read in the constructor; index 0 below refers to it.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable divider;
    /**
     * Only VERTICAL is checked; any other value, including HORIZONTAL, is drawn as a horizontal
     * list.
     */
    private int orientation;

    /**
     * @param orientation LinearLayoutManager.VERTICAL(1) 或 HORIZONTAL(0)
     */
    public MyDecoration(Context context, int orientation) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        // TypedArray is a pooled object and must be recycled after reading.
        a.recycle();
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) return;
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    //竖直列表：每项下方画一条横线
    private void drawVertical(Canvas c, RecyclerView parent) {
        // Lines span the content width inside the RecyclerView's padding.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts just past the child's bottom margin, inside the gap that getItemOffsets
            // reserved; the last child also gets a line.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    //水平列表：每项右侧画一条竖线
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts just past the child's right margin, inside the gap that getItemOffsets
            // reserved.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    //线宽：没有固有尺寸时为 1px
    private int dividerSize() {
        // Drawables without a fixed size, such as a plain color, report -1 here, which becomes 1
        // pixel below.
        int size = orientation == LinearLayoutManager.VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        return size > 0 ? size : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) return;
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Reserves dividerSize() pixels below every item, matching the line drawn in
            // drawVertical.
            outRect.set(0, 0, 0, dividerSize());
        } else {
            outRect.set(0, 0, dividerSize(), 0);
        }
    }
}
