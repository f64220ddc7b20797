/*
 * A RecyclerView that ignores touch. While isScrollable is false, which is its starting value and
 * which nothing in the class changes, onTouchEvent and onInterceptTouchEvent both return false.
 * The list therefore neither scrolls nor takes touches from its children, and unhandled events go
 * back up to the parent.
 */
package com.eltera.lib_base.base_widght;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoTouchableRecyclerview extends RecyclerView {

     private boolean isScrollable = false;

     public NoTouchableRecyclerview(Context context) {
        super(context);
    }

     public NoTouchableRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

     public NoTouchableRecyclerview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isScrollable){
            return false;
        }else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isScrollable){
            return false;
        }else {
            return super.onInterceptTouchEvent(ev);
        }

    }
}
