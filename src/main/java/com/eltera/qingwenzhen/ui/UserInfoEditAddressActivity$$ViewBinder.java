/*
 * Binds UserInfoEditAddressActivity's views to its fields and nulls them in unbind. Both title
 * side views get debounced listeners that pass the clicked view to the single onClick(View), which
 * tells them apart by id. viewRoot is stored without a cast, so any view type may carry that id.
 */
package com.eltera.qingwenzhen.ui;

import android.view.View;

import com.eltera.qingwenzhen.R;

public class UserInfoEditAddressActivity$$ViewBinder<T extends com.eltera.qingwenzhen.ui.UserInfoEditAddressActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
        target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
        view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
        target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        // Passing p0 through lets onClick switch on the clicked view's id.
                        target.onClick(p0);
                    }
                });
        // The right title view is also a click target here, because it acts as the save action.
        view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight' and method 'onClick'");
        target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.view_root_title, "field 'viewRootTitle'");
        target.viewRootTitle = finder.castView(view, R.id.view_root_title, "field 'viewRootTitle'");
        view = finder.findRequiredView(source, R.id.edt_address, "field 'edtAddress'");
        target.edtAddress = finder.castView(view, R.id.edt_address, "field 'edtAddress'");
        view = finder.findRequiredView(source, R.id.activity_user_info_edit_address, "field 'viewRoot'");
        // No castView is needed, because the field is declared as a plain View.
        target.viewRoot = view;
    }

    /**
     * Nulls the six fields; the listeners attached in bind remain on their views.
     */
    @Override public void unbind(T target) {
        target.layoutTitle = null;
        target.layoutTitleLeft = null;
        target.layoutTitleRight = null;
        target.viewRootTitle = null;
        target.edtAddress = null;
        target.viewRoot = null;
    }
}
