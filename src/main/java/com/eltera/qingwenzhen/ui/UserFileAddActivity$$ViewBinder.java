/*
 * Connects UserFileAddActivity's view fields to the views in its layout and routes their clicks.
 * bind looks up each view by id in source through the finder, casts it to the field's type and
 * stores it on the target. Four of those views (layoutTitleLeft, tvTime, btnOk, tv_keshi) also get
 * a listener that passes the clicked view to target.onClick, which switches on the view id. unbind
 * sets the same thirteen fields back to null.
 */
package com.eltera.qingwenzhen.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltera.qingwenzhen.R;

public class UserFileAddActivity$$ViewBinder<T extends com.eltera.qingwenzhen.ui.UserFileAddActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Must run before the activity reads any bound field, because each field stays null until it
     * is assigned here; the quoted strings only name the field or method in the failure message
     * when a lookup or cast goes wrong.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent from source, so
        // every field below is non-null once bind returns; castView then checks the view against
        // the field's declared type.
        view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
        target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
        view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
        target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
        // DebouncingOnClickListener filters rapid repeated clicks and hands each accepted one to
        // doClick; all four listeners call the same target.onClick, so that method's switch on the
        // view id decides what each click does.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight'");
        target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
        view = finder.findRequiredView(source, R.id.view_root_title, "field 'viewRootTitle'");
        target.viewRootTitle = finder.castView(view, R.id.view_root_title, "field 'viewRootTitle'");
        view = finder.findRequiredView(source, R.id.edt_content, "field 'edtContent'");
        target.edtContent = finder.castView(view, R.id.edt_content, "field 'edtContent'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClick'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
        target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_keshi, "field 'tv_keshi' and method 'onClick'");
        target.tv_keshi = finder.castView(view, R.id.tv_keshi, "field 'tv_keshi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.edt_jibingmingcheng, "field 'edt_jibingmingcheng'");
        target.edt_jibingmingcheng = finder.castView(view, R.id.edt_jibingmingcheng, "field 'edt_jibingmingcheng'");
        view = finder.findRequiredView(source, R.id.edt_hospital, "field 'edt_hospital'");
        target.edt_hospital = finder.castView(view, R.id.edt_hospital, "field 'edt_hospital'");
        view = finder.findRequiredView(source, R.id.edt_yaopinmingcheng, "field 'edt_yaopinmingcheng'");
        target.edt_yaopinmingcheng = finder.castView(view, R.id.edt_yaopinmingcheng, "field 'edt_yaopinmingcheng'");
        // viewRoot is declared as a plain View, so the found view is stored without a castView
        // step; the activity later attaches its keyboard-hiding touch listener to it.
        view = finder.findRequiredView(source, R.id.activity_user_file_add, "field 'viewRoot'");
        target.viewRoot = view;
    }

    /**
     * Must clear the same fields that bind sets; after this call every bound field in the activity
     * reads as null, so nothing should touch those views afterwards.
     */
    @Override
    public void unbind(T target) {
        target.layoutTitle = null;
        target.layoutTitleLeft = null;
        target.layoutTitleRight = null;
        target.viewRootTitle = null;
        target.edtContent = null;
        target.tvTime = null;
        target.recyclerView = null;
        target.btnOk = null;
        target.tv_keshi = null;
        target.edt_jibingmingcheng = null;
        target.edt_hospital = null;
        target.edt_yaopinmingcheng = null;
        target.viewRoot = null;
    }
}
