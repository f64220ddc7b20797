/*
 * Connects the search screen's layout views to the fields of MainSearchFragment through
 * ButterKnife. bind finds each view by resource id in source, casts it to the field's declared
 * type and stores it on target. The two clickable views also get a debouncing listener that
 * forwards to target.onClick. unbind clears the same eight fields, so the fragment keeps no view
 * references once its layout is gone. bind has to run before any of these fields is read.
 */
package com.eltera.qingwenzhen.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltera.qingwenzhen.R;

public class MainSearchFragment$$ViewBinder<T extends com.eltera.qingwenzhen.fragment.MainSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted
    // description names the field in that failure message.
    view = (View) finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = (TextView) finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = (View) finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft'");
    target.layoutTitleLeft = (ImageView) finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    view = (View) finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight' and method 'onClick'");
    target.layoutTitleRight = (TextView) finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
    // ButterKnife's debouncing listener ignores further clicks on bound views until the current
    // one has been handled, so a double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.view_root_title, "field 'viewRootTitle'");
    target.viewRootTitle = (RelativeLayout) finder.castView(view, R.id.view_root_title, "field 'viewRootTitle'");
    view = (View) finder.findRequiredView(source, R.id.edt_search, "field 'edtSearch'");
    target.edtSearch = (EditText) finder.castView(view, R.id.edt_search, "field 'edtSearch'");
    // The same onClick receives both clickable views, and it tells them apart by view id.
    view = (View) finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = (Button) finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
    target.viewRoot = (RelativeLayout) finder.castView(view, R.id.view_root, "field 'viewRoot'");
    view = (View) finder.findRequiredView(source, R.id.imv_bg, "field 'imv_bg'");
    target.imv_bg = (ImageView) finder.castView(view, R.id.imv_bg, "field 'imv_bg'");
  }

  /**
   * Clears every field that bind set and nothing else; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleRight = null;
    target.viewRootTitle = null;
    target.edtSearch = null;
    target.tvSearch = null;
    target.viewRoot = null;
    target.imv_bg = null;
  }
}
