/*
 * Binds the views of the search result detail screen to the activity's fields and releases them
 * again. bind looks up each view by its id through the finder, casts it to the field's type and
 * stores it in the target, and gives the left title view a click listener that calls
 * target.onClick(). unbind sets the same seven fields back to null, so the activity must not touch
 * them after that.
 */
package com.eltera.qingwenzhen.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.lightsky.infiniteindicator.InfiniteIndicator;

import com.eltera.qingwenzhen.R;

public class SearchResultDetailWeiyanzhengActivity$$ViewBinder<T extends SearchResultDetailWeiyanzhengActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field in the description string if the
    // layout lacks this id, so every id bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so onClick runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight'");
    target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
    view = finder.findRequiredView(source, R.id.view_root_title, "field 'viewRootTitle'");
    target.viewRootTitle = finder.castView(view, R.id.view_root_title, "field 'viewRootTitle'");
    view = finder.findRequiredView(source, R.id.view_lunbo, "field 'viewLunbo'");
    target.viewLunbo = finder.castView(view, R.id.view_lunbo, "field 'viewLunbo'");
    view = finder.findRequiredView(source, R.id.tv_question, "field 'tvQuestion'");
    target.tvQuestion = finder.castView(view, R.id.tv_question, "field 'tvQuestion'");
    view = finder.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer'");
    target.tvAnswer = finder.castView(view, R.id.tv_answer, "field 'tvAnswer'");
  }

  /**
   * Only the field references are cleared; the click listener set in bind stays attached to the
   * left title view.
   */
  @Override public void unbind(T target) {
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleRight = null;
    target.viewRootTitle = null;
    target.viewLunbo = null;
    target.tvQuestion = null;
    target.tvAnswer = null;
  }
}
