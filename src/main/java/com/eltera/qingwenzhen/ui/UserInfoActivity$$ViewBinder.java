/*
 * Connects UserInfoActivity to its layout through ButterKnife: bind looks up each view by id in
 * source, casts it to the type of the matching field and stores it on the target. For clickable
 * views it also attaches a listener that sends every click to target.onClick, which tells the
 * views apart by id. unbind sets every field back to null. bind must run after the activity's
 * layout is set, or the lookups fail.
 */
package com.eltera.qingwenzhen.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltera.qingwenzhen.R;

/**
 * The type parameter lets the same binder serve UserInfoActivity or any subclass of it.
 */
public class UserInfoActivity$$ViewBinder<T extends com.eltera.qingwenzhen.ui.UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Walks the views in a fixed order and reuses one local, view, for each lookup. Each lookup must
   * come before the cast and before the listener that uses it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if no view with this id is found in source. The description string
    // names the field, and the method when one is bound, so the failure points at the missing
    // view.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = (TextView) finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    // The description also names onClick because this view gets a click listener below.
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = (ImageView) finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    // The listener must be attached here, while view still holds this lookup's result; the next
    // findRequiredView replaces it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
      // the back arrow or the OK button reaches onClick once.
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight'");
    target.layoutTitleRight = (ImageView) finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
    view = finder.findRequiredView(source, R.id.view_root_title, "field 'viewRootTitle'");
    target.viewRootTitle = (RelativeLayout) finder.castView(view, R.id.view_root_title, "field 'viewRootTitle'");
    view = finder.findRequiredView(source, R.id.imv_avatar, "field 'imvAvatar' and method 'onClick'");
    target.imvAvatar = (ImageView) finder.castView(view, R.id.imv_avatar, "field 'imvAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = (EditText) finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
    target.tvAge = (EditText) finder.castView(view, R.id.tv_age, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onClick'");
    target.tvSex = (TextView) finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onClick'");
    target.tvBirthday = (TextView) finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClick'");
    target.tvCity = (TextView) finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_job, "field 'tvJob'");
    target.tvJob = (EditText) finder.castView(view, R.id.tv_job, "field 'tvJob'");
    view = finder.findRequiredView(source, R.id.tv_xueli, "field 'tvXueli'");
    target.tvXueli = (EditText) finder.castView(view, R.id.tv_xueli, "field 'tvXueli'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = (TextView) finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
    target.tvEmail = (EditText) finder.castView(view, R.id.tv_email, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat'");
    target.tvWechat = (EditText) finder.castView(view, R.id.tv_wechat, "field 'tvWechat'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = (Button) finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root and the profile-file row are stored as plain View fields, so no cast is needed.
    view = finder.findRequiredView(source, R.id.activity_user_info, "field 'viewRoot'");
    target.viewRoot = view;
    view = finder.findRequiredView(source, R.id.imv_right_flag_sex, "field 'imvRightFlagSex'");
    target.imvRightFlagSex = (ImageView) finder.castView(view, R.id.imv_right_flag_sex, "field 'imvRightFlagSex'");
    view = finder.findRequiredView(source, R.id.imv_right_flag_birthday, "field 'imvRightFlagBirthday'");
    target.imvRightFlagBirthday = (ImageView) finder.castView(view, R.id.imv_right_flag_birthday, "field 'imvRightFlagBirthday'");
    view = finder.findRequiredView(source, R.id.imv_right_flag_city, "field 'imvRightFlagCity'");
    target.imvRightFlagCity = (ImageView) finder.castView(view, R.id.imv_right_flag_city, "field 'imvRightFlagCity'");
    view = finder.findRequiredView(source, R.id.imv_right_flag_address, "field 'imvRightFlagAddress'");
    target.imvRightFlagAddress = (ImageView) finder.castView(view, R.id.imv_right_flag_address, "field 'imvRightFlagAddress'");
    view = finder.findRequiredView(source, R.id.lin_userfile, "field 'viewUserFile' and method 'onClick'");
    target.viewUserFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears each field bound above so the target no longer refers to its views. The click listeners
   * stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleRight = null;
    target.viewRootTitle = null;
    target.imvAvatar = null;
    target.tvNickname = null;
    target.tvAge = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.tvCity = null;
    target.tvJob = null;
    target.tvXueli = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.tvWechat = null;
    target.tvAddress = null;
    target.btnOk = null;
    target.viewRoot = null;
    target.imvRightFlagSex = null;
    target.imvRightFlagBirthday = null;
    target.imvRightFlagCity = null;
    target.imvRightFlagAddress = null;
    target.viewUserFile = null;
  }
}
