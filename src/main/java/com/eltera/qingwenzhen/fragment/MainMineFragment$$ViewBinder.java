/*
 * Binds the views of a MainMineFragment layout to the fragment's fields, sends clicks on eight of
 * them to its onClick method, and clears the fields again in unbind. bind looks up each id in
 * source through the ButterKnife Finder. Where the field's type is narrower than View, it casts
 * the view with castView, then stores it on target; unbind nulls the same fifteen fields. The ids
 * and fields here must match the @Bind and @OnClick annotations on the fragment.
 */
package com.eltera.qingwenzhen.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltera.qingwenzhen.R;

public class MainMineFragment$$ViewBinder<T extends MainMineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView fails with the quoted description if an id is
   * absent from source, so a layout missing one of these ids fails here instead of leaving a null
   * field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup; each listener below is attached to the view found just
    // before it, so a lookup and its listener must stay together.
    View view;
    view = finder.findRequiredView(source, R.id.imv_avatar, "field 'imvAvatar'");
    target.imvAvatar = finder.castView(view, R.id.imv_avatar, "field 'imvAvatar'");
    view = finder.findRequiredView(source, R.id.imv_bg, "field 'imvBg'");
    target.imvBg = finder.castView(view, R.id.imv_bg, "field 'imvBg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, R.id.tv_position, "field 'tvPosition'");
    // view_header is stored as a plain View, so no castView is needed; its description names both
    // the field and onClick because one lookup serves both.
    view = finder.findRequiredView(source, R.id.view_header, "field 'viewUserBackground' and method 'onClick'");
    target.viewUserBackground = view;
    // Each clickable view gets its own DebouncingOnClickListener, which drops further clicks until
    // the main thread re-enables them, and passes the clicked view to target.onClick so the
    // fragment can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_myfiles, "field 'tvMyfiles' and method 'onClick'");
    target.tvMyfiles = finder.castView(view, R.id.tv_myfiles, "field 'tvMyfiles'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_myquestion_ask, "field 'tvMyquestionAsk' and method 'onClick'");
    target.tvMyquestionAsk = finder.castView(view, R.id.tv_myquestion_ask, "field 'tvMyquestionAsk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_myquestion_receive, "field 'tvMyquestionReceive' and method 'onClick'");
    target.tvMyquestionReceive = finder.castView(view, R.id.tv_myquestion_receive, "field 'tvMyquestionReceive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_myfriend, "field 'tvMyfriend' and method 'onClick'");
    target.tvMyfriend = finder.castView(view, R.id.tv_myfriend, "field 'tvMyfriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onClick'");
    target.tvSetting = finder.castView(view, R.id.tv_setting, "field 'tvSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ask_expert, "field 'tvAskExpert' and method 'onClick'");
    target.tvAskExpert = finder.castView(view, R.id.tv_ask_expert, "field 'tvAskExpert'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ask_realname, "field 'tvAskRealname' and method 'onClick'");
    target.tvAskRealname = finder.castView(view, R.id.tv_ask_realname, "field 'tvAskRealname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last three views are bound without listeners; the fragment only changes their
    // visibility.
    view = finder.findRequiredView(source, R.id.view_question_receive, "field 'view_question_receive'");
    target.view_question_receive = view;
    view = finder.findRequiredView(source, R.id.view_point_ask, "field 'view_point_ask'");
    target.view_point_ask = view;
    view = finder.findRequiredView(source, R.id.view_point_receive, "field 'view_point_receive'");
    target.view_point_receive = view;
  }

  /**
   * Nulls every field set in bind, so the fragment keeps no view references once unbound; the
   * listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.imvAvatar = null;
    target.imvBg = null;
    target.tvName = null;
    target.tvPosition = null;
    target.viewUserBackground = null;
    target.tvMyfiles = null;
    target.tvMyquestionAsk = null;
    target.tvMyquestionReceive = null;
    target.tvMyfriend = null;
    target.tvSetting = null;
    target.tvAskExpert = null;
    target.tvAskRealname = null;
    target.view_question_receive = null;
    target.view_point_ask = null;
    target.view_point_receive = null;
  }
}
