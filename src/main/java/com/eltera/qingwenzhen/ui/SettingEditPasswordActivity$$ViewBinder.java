/*
 * Binds a SettingEditPasswordActivity to its views: bind fills the three title bar views, the
 * title root, the edtOld, edtNew1 and edtNew2 text fields and the confirm button, and hooks the
 * back image and the button to the target's onClick. unbind nulls the same eight fields. Every
 * lookup is required, so a layout missing any of these ids makes bind fail rather than leave a
 * field null.
 */
package com.eltera.qingwenzhen.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltera.qingwenzhen.R;

public class SettingEditPasswordActivity$$ViewBinder<T extends SettingEditPasswordActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
        target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
        view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
        target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
        // Only the back image and the button get listeners; the three edit fields are bound as
        // fields alone and report no clicks through this binder.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight'");
        target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
        view = finder.findRequiredView(source, R.id.view_root_title, "field 'viewRootTitle'");
        target.viewRootTitle = finder.castView(view, R.id.view_root_title, "field 'viewRootTitle'");
        view = finder.findRequiredView(source, R.id.edt_old, "field 'edtOld'");
        target.edtOld = finder.castView(view, R.id.edt_old, "field 'edtOld'");
        view = finder.findRequiredView(source, R.id.edt_new1, "field 'edtNew1'");
        target.edtNew1 = finder.castView(view, R.id.edt_new1, "field 'edtNew1'");
        view = finder.findRequiredView(source, R.id.edt_new2, "field 'edtNew2'");
        target.edtNew2 = finder.castView(view, R.id.edt_new2, "field 'edtNew2'");
        // castView checks the found view against the Button field type, so an id that points to
        // another kind of view fails here with the given description.
        view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
        target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears every field set in bind so the activity holds no views after unbinding.
     */
    @Override public void unbind(T target) {
        target.layoutTitle = null;
        target.layoutTitleLeft = null;
        target.layoutTitleRight = null;
        target.viewRootTitle = null;
        target.edtOld = null;
        target.edtNew1 = null;
        target.edtNew2 = null;
        target.btnOk = null;
    }
}
