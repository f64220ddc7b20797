/*
 * Gets a Toolbar's internal title TextView by reading its private mTitleTextView field through
 * reflection, returning null when the toolbar is null or the field cannot be read.
 */
package com.eltera.lib_base.base_utils;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import java.lang.reflect.Field;

public class ToolBarUtil {

    public static TextView getToolBarTextView(Toolbar mToolBar){
        TextView mTitle = null;
        if (mToolBar==null){
            return null;
        }
        try {
            // getDeclaredField does not search superclasses, so this finds the field only when the
            // runtime class itself declares it, as Toolbar does, and a subclass instance ends in
            // the catch.
            Field mTitleField = mToolBar.getClass().getDeclaredField("mTitleTextView");
            mTitleField.setAccessible(true);
            mTitle = (TextView) mTitleField.get(mToolBar);
        } catch (NoSuchFieldException | IllegalAccessException|RuntimeException e) {
            e.printStackTrace();
        }
        return mTitle;
    }
}
