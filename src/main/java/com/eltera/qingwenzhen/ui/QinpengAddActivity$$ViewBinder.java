/*
 * Binds the views of QinpengAddActivity's layout to the activity's fields and forwards clicks to
 * its single onClick method. bind looks up each view by id, casts it to the field's type and
 * stores it on the target. For the five ids handled by onClick it also attaches a debouncing
 * listener that passes the clicked view on. unbind later sets every bound field back to null.
 */
package com.eltera.qingwenzhen.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltera.qingwenzhen.R;

public class QinpengAddActivity$$ViewBinder<T extends QinpengAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Butter Knife's findRequiredView throws if the id is absent from the layout, and the quoted
    // description is used in that error message, so a renamed or removed id fails at bind time
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    // Butter Knife's DebouncingOnClickListener drops a click that arrives too soon after another,
    // so a double tap does not trigger onClick twice. The activity's switch on the view id then
    // picks the action.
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
    // The avatar, sex, relation and confirm views share the same forwarding listener; together
    // with the back icon these five ids match the @OnClick list in the activity.
    view = finder.findRequiredView(source, R.id.imv_avatar, "field 'imvAvatar' and method 'onClick'");
    target.imvAvatar = finder.castView(view, R.id.imv_avatar, "field 'imvAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onClick'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_guanxi, "field 'tvGuanxi' and method 'onClick'");
    target.tvGuanxi = finder.castView(view, R.id.tv_guanxi, "field 'tvGuanxi'");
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
    view = finder.findRequiredView(source, R.id.root, "field 'viewRoot'");
    // No cast is needed because the field is declared as a plain View.
    target.viewRoot = view;
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the views be released. Code that runs after this, such as a posted
    // callback, must null-check any field it touches.
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleRight = null;
    target.viewRootTitle = null;
    target.imvAvatar = null;
    target.tvNickname = null;
    target.tvSex = null;
    target.tvPhone = null;
    target.tvGuanxi = null;
    target.btnOk = null;
    target.viewRoot = null;
  }
}
