/*
 * Connects WheelKeshiBottomActivity to its layout: bind finds the wheel and the two buttons by id,
 * casts them into the target's fields, and routes clicks on both buttons to target.onClick. unbind
 * nulls the same three fields.
 */
package com.eltera.qingwenzhen.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.widght.WheelView;

public class WheelKeshiBottomActivity$$ViewBinder<T extends WheelKeshiBottomActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView gets a field description, so a missing id can be reported by field name.
    view = finder.findRequiredView(source, R.id.wheel, "field 'wheelView'");
    target.wheelView = finder.castView(view, R.id.wheel, "field 'wheelView'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'");
    // The debouncing listener forwards each accepted click to onClick, which tells the buttons
    // apart by view id.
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
    target.wheelView = null;
    target.tv_ok = null;
    target.tv_cancel = null;
  }
}
