package com.eltera.qingwenzhen.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltera.lib_base.base_widght.VdoRecyclerView;
import com.eltera.qingwenzhen.R;

/**
 * Binds the activity's annotated fields and click handler to the inflated views. findRequiredView
 * fails with the quoted field name if an id is missing from the layout.
 */
public class QuestionReceiveAnswerListActivity$$ViewBinder<T extends QuestionReceiveAnswerListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = (TextView) finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = (View) finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = (ImageView) finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    // A DebouncingOnClickListener ignores a second click that arrives before the next frame, so
    // rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The right title button is bound to onClick as well, but the activity handles it in its
    // default branch, which does nothing.
    view = (View) finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight' and method 'onClick'");
    target.layoutTitleRight = (ImageView) finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.view_root_title, "field 'viewRootTitle'");
    target.viewRootTitle = (RelativeLayout) finder.castView(view, R.id.view_root_title, "field 'viewRootTitle'");
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (VdoRecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
  }

  /**
   * Clears every bound field so the activity no longer holds its views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleRight = null;
    target.viewRootTitle = null;
    target.recyclerView = null;
    target.tvEmpty = null;
  }
}
