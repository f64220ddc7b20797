/*
 * Binds the login/register screen's tab strip, pager and root layout to an activity's fields by
 * resource id, and clears them again. Each lookup throws if the view is missing or has the wrong
 * type, naming the field given in the description text.
 */
package com.eltera.qingwenzhen.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.eltera.qingwenzhen.R;

public class LoginRegisterActivity$$ViewBinder<T extends LoginRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.activity_login_register, "field 'activityLoginRegister'");
    target.activityLoginRegister = finder.castView(view, R.id.activity_login_register, "field 'activityLoginRegister'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same three fields bound above so the views can be released.
    target.tabLayout = null;
    target.viewpager = null;
    target.activityLoginRegister = null;
  }
}
