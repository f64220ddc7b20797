/*
 * Binds the views of RealnameAskActivity's layout into its annotated fields and wires its click
 * handlers. bind looks up each id in the source, casts it to the field's declared type and assigns
 * it. The title-left button, both image views and the OK button also get a debouncing listener
 * that passes the clicked view to target.onClick, which switches on its id. unbind clears the
 * fields again so the activity stops holding the views.
 */
package com.eltera.qingwenzhen.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltera.qingwenzhen.R;

public class RealnameAskActivity$$ViewBinder<T extends com.eltera.qingwenzhen.ui.RealnameAskActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is absent from the inflated
    // layout, so every id here must exist in the layout the activity sets.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    // The debouncing wrapper drops a click that arrives while an earlier click is still being
    // handled, which keeps a quick double tap from reaching onClick twice in the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight'");
    target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
    view = finder.findRequiredView(source, R.id.view_root_title, "field 'viewRootTitle'");
    target.viewRootTitle = finder.castView(view, R.id.view_root_title, "field 'viewRootTitle'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_shenfenzheng, "field 'tvShenfenzheng'");
    target.tvShenfenzheng = finder.castView(view, R.id.tv_shenfenzheng, "field 'tvShenfenzheng'");
    view = finder.findRequiredView(source, R.id.imv_shenfenzheng_zheng, "field 'imvShenfenzhengZheng' and method 'onClick'");
    target.imvShenfenzhengZheng = finder.castView(view, R.id.imv_shenfenzheng_zheng, "field 'imvShenfenzhengZheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imv_shenfenzheng_fan, "field 'imvShenfenzhengFan' and method 'onClick'");
    target.imvShenfenzhengFan = finder.castView(view, R.id.imv_shenfenzheng_fan, "field 'imvShenfenzhengFan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // viewRoot is declared as a plain View, so no cast is needed. The activity uses it to hide the
    // soft keyboard on touch.
    view = finder.findRequiredView(source, R.id.activity_feedback, "field 'viewRoot'");
    target.viewRoot = view;
  }

  /**
   * Nulls the same ten fields that bind assigned. The click listeners set on those views are not
   * removed here.
   */
  @Override
  public void unbind(T target) {
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleRight = null;
    target.viewRootTitle = null;
    target.tvNickname = null;
    target.tvShenfenzheng = null;
    target.imvShenfenzhengZheng = null;
    target.imvShenfenzhengFan = null;
    target.btnOk = null;
    target.viewRoot = null;
  }
}
