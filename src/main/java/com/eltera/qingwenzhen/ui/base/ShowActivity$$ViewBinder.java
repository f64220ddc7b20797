/*
 * Binds ShowActivity's background ImageView by resource id and nulls it on unbind; no click
 * handlers are attached, and a missing view fails the required lookup.
 */
package com.eltera.qingwenzhen.ui.base;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.eltera.qingwenzhen.R;

public class ShowActivity$$ViewBinder<T extends ShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imv_bg, "field 'imv_bg'");
    target.imv_bg = finder.castView(view, R.id.imv_bg, "field 'imv_bg'");
  }

  @Override public void unbind(T target) {
    target.imv_bg = null;
  }
}
