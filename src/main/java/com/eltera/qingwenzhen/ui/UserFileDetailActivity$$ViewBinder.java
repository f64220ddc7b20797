/*
 * Binds a UserFileDetailActivity's views to its fields and releases them again. bind looks up each
 * view by resource id inside source through the finder, casts it to the field's declared type and
 * stores it on the target. unbind sets the same twelve fields back to null. Only the left title
 * view gets a click listener, and it routes to the target's no-argument onClick. The quoted text
 * given to the finder names the field or method and appears in the exception thrown when a
 * required view is missing or has the wrong type.
 */
package com.eltera.qingwenzhen.ui;

import android.view.View;

import com.eltera.qingwenzhen.R;

public class UserFileDetailActivity$$ViewBinder<T extends com.eltera.qingwenzhen.ui.UserFileDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws instead of returning null, so source must contain every id bound
        // below; one missing id fails the whole bind.
        view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
        target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
        view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
        target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
        // The debouncing listener drops taps that arrive before it re-enables clicks on the main
        // thread, so a quick double tap on the back view closes the screen once.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        // Calls the no-argument onClick, which matches the activity's @OnClick
                        // method that declares no View parameter.
                        target.onClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight'");
        target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
        view = finder.findRequiredView(source, R.id.view_root_title, "field 'viewRootTitle'");
        target.viewRootTitle = finder.castView(view, R.id.view_root_title, "field 'viewRootTitle'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        // castView requires the view with this id to be a LinearLayout, the type of
        // activityUserFileAdd.
        view = finder.findRequiredView(source, R.id.activity_user_file_add, "field 'activityUserFileAdd'");
        target.activityUserFileAdd = finder.castView(view, R.id.activity_user_file_add, "field 'activityUserFileAdd'");
        view = finder.findRequiredView(source, R.id.tv_hospital, "field 'tvHospital'");
        target.tvHospital = finder.castView(view, R.id.tv_hospital, "field 'tvHospital'");
        view = finder.findRequiredView(source, R.id.tv_menzhen, "field 'tvMenzhen'");
        target.tvMenzhen = finder.castView(view, R.id.tv_menzhen, "field 'tvMenzhen'");
        view = finder.findRequiredView(source, R.id.tv_jibingmingcheng, "field 'tvJibingmingcheng'");
        target.tvJibingmingcheng = finder.castView(view, R.id.tv_jibingmingcheng, "field 'tvJibingmingcheng'");
        view = finder.findRequiredView(source, R.id.tv_guowangyongyao, "field 'tvGuowangyongyao'");
        target.tvGuowangyongyao = finder.castView(view, R.id.tv_guowangyongyao, "field 'tvGuowangyongyao'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_binglixinxi, "field 'tvBinglixinxi'");
        target.tvBinglixinxi = finder.castView(view, R.id.tv_binglixinxi, "field 'tvBinglixinxi'");
    }

    /**
     * Clearing the fields drops the target's references to the views; the click listener set in
     * bind stays on the view.
     */
    @Override public void unbind(T target) {
        target.layoutTitle = null;
        target.layoutTitleLeft = null;
        target.layoutTitleRight = null;
        target.viewRootTitle = null;
        target.recyclerView = null;
        target.activityUserFileAdd = null;
        target.tvHospital = null;
        target.tvMenzhen = null;
        target.tvJibingmingcheng = null;
        target.tvGuowangyongyao = null;
        target.tvTime = null;
        target.tvBinglixinxi = null;
    }
}
