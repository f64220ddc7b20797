/*
 * Binds the address picker's cancel and finish labels and its three wheel views to the fields of
 * its activity, and sends clicks on either label to the activity's onClick. Each view is looked up
 * by id in source and cast to its field's type, failing with the quoted description when the view
 * is absent or of the wrong type. unbind clears all five fields.
 */
package com.eltera.qingwenzhen.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltera.qingwenzhen.R;

public class UserinfoEditAddressChooseActivity$$ViewBinder<T extends UserinfoEditAddressChooseActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
        // Debounced: clicks that arrive before the next frame after one already handled are
        // dropped, so a double tap on cancel finishes the activity once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onClick'");
        target.tvFinish = finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // The wheels get no listeners here, because the activity sets their listeners itself in
        // init.
        view = finder.findRequiredView(source, R.id.wheel1, "field 'wheel1'");
        target.wheel1 = finder.castView(view, R.id.wheel1, "field 'wheel1'");
        view = finder.findRequiredView(source, R.id.wheel2, "field 'wheel2'");
        target.wheel2 = finder.castView(view, R.id.wheel2, "field 'wheel2'");
        view = finder.findRequiredView(source, R.id.wheel3, "field 'wheel3'");
        target.wheel3 = finder.castView(view, R.id.wheel3, "field 'wheel3'");
    }

    @Override
    public void unbind(T target) {
        target.tvCancel = null;
        target.tvFinish = null;
        target.wheel1 = null;
        target.wheel2 = null;
        target.wheel3 = null;
    }
}
