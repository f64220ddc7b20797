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

/**
 * Binds the reply screen's fields and click handlers to the layout. findRequiredView fails with
 * the quoted field name if any id is missing.
 */
public class QuestionReplyActivity$$ViewBinder<T extends QuestionReplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = (TextView) finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = (View) finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = (ImageView) finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The right title button gets no click listener here, because the activity's @OnClick does not
    // list its id.
    view = (View) finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight'");
    target.layoutTitleRight = (ImageView) finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
    view = (View) finder.findRequiredView(source, R.id.view_root_title, "field 'viewRootTitle'");
    target.viewRootTitle = (RelativeLayout) finder.castView(view, R.id.view_root_title, "field 'viewRootTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_question, "field 'tvQuestion'");
    target.tvQuestion = (TextView) finder.castView(view, R.id.tv_question, "field 'tvQuestion'");
    view = (View) finder.findRequiredView(source, R.id.edt_answer, "field 'edtAnswer'");
    target.edtAnswer = (EditText) finder.castView(view, R.id.edt_answer, "field 'edtAnswer'");
    // The time label is wired to onClick even though the activity hides it in init.
    view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClick'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = (Button) finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    // Debouncing drops a second tap on the send button that arrives before the next frame. This
    // limits duplicate reply requests from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root is kept as a plain View because the activity only needs it to attach a touch
    // listener.
    view = (View) finder.findRequiredView(source, R.id.root, "field 'viewRoot'");
    target.viewRoot = view;
  }

  /**
   * Nulls every bound field, including the root, so no views stay referenced after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleRight = null;
    target.viewRootTitle = null;
    target.tvQuestion = null;
    target.edtAnswer = null;
    target.tvTime = null;
    target.btnOk = null;
    target.viewRoot = null;
  }
}
