/*
 * Connects a SettingActivity to its inflated views: bind looks up each view by id, stores it in
 * the matching field of the target, and for the back image and the five settings rows also
 * installs a click listener that forwards to the target's single onClick method. unbind reverses
 * this by clearing every field that bind set. bind must run once the layout is in place, because
 * each lookup is required and fails on a missing id.
 */
package com.eltera.qingwenzhen.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltera.qingwenzhen.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The description strings passed to the finder only name the field or method in the error
     * raised when a lookup or cast fails; they have no effect on which view is found.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
        target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
        view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
        target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
        // Each listener is a debouncing one, so a repeat tap that arrives before the previous
        // click has been handled is dropped; every listener routes to the same target.onClick,
        // which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight'");
        target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
        view = finder.findRequiredView(source, R.id.view_root_title, "field 'viewRootTitle'");
        target.viewRootTitle = finder.castView(view, R.id.view_root_title, "field 'viewRootTitle'");
        view = finder.findRequiredView(source, R.id.tv_clearcache, "field 'tvClearcache' and method 'onClick'");
        target.tvClearcache = finder.castView(view, R.id.tv_clearcache, "field 'tvClearcache'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_about, "field 'tvAbout' and method 'onClick'");
        target.tvAbout = finder.castView(view, R.id.tv_about, "field 'tvAbout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback' and method 'onClick'");
        target.tvFeedback = finder.castView(view, R.id.tv_feedback, "field 'tvFeedback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_tousu, "field 'tvTousu' and method 'onClick'");
        target.tvTousu = finder.castView(view, R.id.tv_tousu, "field 'tvTousu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onClick'");
        target.tvExit = finder.castView(view, R.id.tv_exit, "field 'tvExit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears exactly the nine fields that bind assigned, so the activity stops referring to the
     * views; the click listeners set on the views are not removed here.
     */
    @Override public void unbind(T target) {
        target.layoutTitle = null;
        target.layoutTitleLeft = null;
        target.layoutTitleRight = null;
        target.viewRootTitle = null;
        target.tvClearcache = null;
        target.tvAbout = null;
        target.tvFeedback = null;
        target.tvTousu = null;
        target.tvExit = null;
    }
}
