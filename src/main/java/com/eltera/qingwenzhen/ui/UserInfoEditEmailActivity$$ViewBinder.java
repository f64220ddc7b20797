/*
 * Connects UserInfoEditEmailActivity's fields to views found in source and clears them in unbind.
 * The ids are those of the nickname layout that the activity inflates. The left title view and the
 * save button both get debounced listeners that call the same onClick(View), passing the clicked
 * view. Each castView requires the found view to match the field's declared type.
 */
package com.eltera.qingwenzhen.ui;

import android.view.View;

import com.eltera.qingwenzhen.R;

public class UserInfoEditEmailActivity$$ViewBinder<T extends com.eltera.qingwenzhen.ui.UserInfoEditEmailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
        target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
        // The description mentions both the field and the method, because this view is bound to a
        // field and also wired to onClick.
        view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
        target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        // The clicked view is forwarded so onClick can branch on its id.
                        target.onClick(p0);
                    }
                });
        // No listener is set here; the activity hides this view.
        view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight'");
        target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
        view = finder.findRequiredView(source, R.id.view_root_title, "field 'viewRootTitle'");
        target.viewRootTitle = finder.castView(view, R.id.view_root_title, "field 'viewRootTitle'");
        view = finder.findRequiredView(source, R.id.edt_nickname, "field 'edtNickname'");
        target.edtNickname = finder.castView(view, R.id.edt_nickname, "field 'edtNickname'");
        // The save button shares onClick with the left title view; the two are told apart by id.
        view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
        target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.activity_user_info_edit_nickname, "field 'activityUserInfoEditNickname'");
        // The root of this layout must be a LinearLayout for this cast to pass.
        target.activityUserInfoEditNickname = finder.castView(view, R.id.activity_user_info_edit_nickname, "field 'activityUserInfoEditNickname'");
    }

    /**
     * Each field set in bind goes back to null, releasing the target's hold on the views.
     */
    @Override public void unbind(T target) {
        target.layoutTitle = null;
        target.layoutTitleLeft = null;
        target.layoutTitleRight = null;
        target.viewRootTitle = null;
        target.edtNickname = null;
        target.btnSave = null;
        target.activityUserInfoEditNickname = null;
    }
}
