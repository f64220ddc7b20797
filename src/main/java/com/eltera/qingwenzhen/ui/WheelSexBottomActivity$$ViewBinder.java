/*
 * Binds WheelSexBottomActivity's wheel and its two text buttons to views found by resource id.
 * Clicks on both buttons go to the activity's single onClick, which tells them apart by view id.
 * Each lookup is required, so the layout must already be set when bind runs. unbind nulls the
 * three fields again.
 */
package com.eltera.qingwenzhen.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.widght.WheelView;

public class WheelSexBottomActivity$$ViewBinder<T extends WheelSexBottomActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wheel, "field 'wheelView'");
    target.wheelView = finder.castView(view, R.id.wheel, "field 'wheelView'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'");
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap on OK runs onClick only once.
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

  @Override public void unbind(T target) {
    target.wheelView = null;
    target.tv_ok = null;
    target.tv_cancel = null;
  }
}
