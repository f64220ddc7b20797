/*
 * Binds the views of the nickname-editing screen onto the fields of its activity and wires two of
 * them to the activity's click handler. bind looks up each view by id in the given source, casts
 * it to the field's declared type and stores it. unbind clears the same seven fields so the
 * activity no longer holds its views. bind needs the layout already inflated into source, because
 * every lookup is required.
 */
package com.eltera.qingwenzhen.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltera.qingwenzhen.R;

public class UserInfoEditNicknameActivity$$ViewBinder<T extends UserInfoEditNicknameActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error quoting this description string when the id is
        // absent, so a layout without this id stops binding here rather than leaving a null field.
        view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
        target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
        view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
        target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
        // The debouncing wrapper drops further clicks that arrive before the next frame, so a
        // quick double tap on the back arrow reaches onClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight'");
        target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
        view = finder.findRequiredView(source, R.id.view_root_title, "field 'viewRootTitle'");
        target.viewRootTitle = finder.castView(view, R.id.view_root_title, "field 'viewRootTitle'");
        view = finder.findRequiredView(source, R.id.edt_nickname, "field 'edtNickname'");
        target.edtNickname = finder.castView(view, R.id.edt_nickname, "field 'edtNickname'");
        view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
        target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
        // Both click listeners forward to the same onClick, which tells the sources apart by the
        // view id.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.activity_user_info_edit_nickname, "field 'activityUserInfoEditNickname'");
        target.activityUserInfoEditNickname = finder.castView(view, R.id.activity_user_info_edit_nickname, "field 'activityUserInfoEditNickname'");
    }

    @Override
    public void unbind(T target) {
        // Each field nulled here mirrors an assignment in bind, so a field added to one method
        // must be added to the other.
        target.layoutTitle = null;
        target.layoutTitleLeft = null;
        target.layoutTitleRight = null;
        target.viewRootTitle = null;
        target.edtNickname = null;
        target.btnSave = null;
        target.activityUserInfoEditNickname = null;
    }
}
