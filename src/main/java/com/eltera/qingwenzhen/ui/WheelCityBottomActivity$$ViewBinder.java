/*
 * Connects WheelCityBottomActivity to its layout: bind finds each of the five required views by id
 * in source, casts it into the matching target field, and gives tv_ok and tv_cancel click
 * listeners that forward to target.onClick. unbind sets the same five fields back to null so the
 * activity no longer holds its views.
 */
package com.eltera.qingwenzhen.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.widght.WheelView;

public class WheelCityBottomActivity$$ViewBinder<T extends WheelCityBottomActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView gets a description of the field, so a missing id can be reported with the
    // field it was meant for. castView then casts the view to that field's type.
    view = finder.findRequiredView(source, R.id.wheel_sheng, "field 'wheelView_sheng'");
    target.wheelView_sheng = finder.castView(view, R.id.wheel_sheng, "field 'wheelView_sheng'");
    view = finder.findRequiredView(source, R.id.wheel_shi, "field 'wheelView_shi'");
    target.wheelView_shi = finder.castView(view, R.id.wheel_shi, "field 'wheelView_shi'");
    view = finder.findRequiredView(source, R.id.wheel_qu, "field 'wheelView_qu'");
    target.wheelView_qu = finder.castView(view, R.id.wheel_qu, "field 'wheelView_qu'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'");
    // DebouncingOnClickListener passes each accepted click to doClick. Both buttons therefore
    // share the single onClick method, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.wheelView_sheng = null;
    target.wheelView_shi = null;
    target.wheelView_qu = null;
    target.tv_ok = null;
    target.tv_cancel = null;
  }
}
