/*
 * Binds the activity's three date wheels and its OK and cancel text views to the views in its
 * layout. Clicks on both text views go to the activity's one onClick method, which tells them
 * apart by view id.
 */
package com.eltera.qingwenzhen.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.widght.WheelView;

public class WheelBirthdayBottomActivity$$ViewBinder<T extends com.eltera.qingwenzhen.ui.WheelBirthdayBottomActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each view by id, failing through findRequiredView when it is absent, and casts it to
   * the field's type. The tv_ok and tv_cancel views also get debounced click listeners.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wheel_year, "field 'wheelView_year'");
    target.wheelView_year = finder.castView(view, R.id.wheel_year, "field 'wheelView_year'");
    view = finder.findRequiredView(source, R.id.wheel_month, "field 'wheelView_month'");
    target.wheelView_month = finder.castView(view, R.id.wheel_month, "field 'wheelView_month'");
    view = finder.findRequiredView(source, R.id.wheel_day, "field 'wheelView_day'");
    target.wheelView_day = finder.castView(view, R.id.wheel_day, "field 'wheelView_day'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the same five fields that bind sets. The click listeners set on the views are left in
   * place.
   */
  @Override public void unbind(T target) {
    target.wheelView_year = null;
    target.wheelView_month = null;
    target.wheelView_day = null;
    target.tv_ok = null;
    target.tv_cancel = null;
  }
}
