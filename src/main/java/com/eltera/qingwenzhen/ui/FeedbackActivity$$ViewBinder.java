/*
 * Attaches FeedbackActivity's title bar, two text inputs, submit button and root layout to their
 * view ids through ButterKnife. bind finds each required view in the source, casts it to the
 * field's type and assigns it. Only the left title button and the submit button get a click
 * listener, and both call the activity's onClick. unbind sets all eight fields back to null so the
 * activity keeps no view references.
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

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the left button, the right title view gets no listener, and the activity only hides
    // it.
    view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight'");
    target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
    view = finder.findRequiredView(source, R.id.view_root_title, "field 'viewRootTitle'");
    target.viewRootTitle = finder.castView(view, R.id.view_root_title, "field 'viewRootTitle'");
    view = finder.findRequiredView(source, R.id.edt_content, "field 'edtContent'");
    target.edtContent = finder.castView(view, R.id.edt_content, "field 'edtContent'");
    view = finder.findRequiredView(source, R.id.edt_contact, "field 'edtContact'");
    target.edtContact = finder.castView(view, R.id.edt_contact, "field 'edtContact'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    // Debouncing stops a fast double tap on submit from sending the feedback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_feedback, "field 'viewRoot'");
    // No cast is needed here because the field is a plain View, which the activity uses to catch
    // touches.
    target.viewRoot = view;
  }

  @Override public void unbind(T target) {
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleRight = null;
    target.viewRootTitle = null;
    target.edtContent = null;
    target.edtContact = null;
    target.btnOk = null;
    target.viewRoot = null;
  }
}
