/*
 * Connects the activity's view fields to its inflated layout and wires up click handling. bind
 * looks up each view id in source through the ButterKnife Finder, casts the view to the field's
 * type and assigns it to target; unbind later clears the same twelve fields. Every lookup is
 * required, so bind must run after the layout has been set. Five views (both title icons, the
 * consult text, the avatar and the name) get a debouncing listener that forwards to the activity's
 * single onClick, which then branches on the view id.
 */
package com.eltera.qingwenzhen.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.lightsky.infiniteindicator.InfiniteIndicator;

import com.eltera.qingwenzhen.R;

public class SearchResultDetailYiyanzhengActivity$$ViewBinder<T extends SearchResultDetailYiyanzhengActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each view is found, cast and, where needed, given its
    // listener before the next lookup, so each listener goes on the view that was just assigned.
    View view;
    // findRequiredView fails when the id is absent from source. The quoted text names the field,
    // and the method if any, for that failure message.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = (TextView) finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = (ImageView) finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // an icon reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight' and method 'onClick'");
    target.layoutTitleRight = (ImageView) finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_root_title, "field 'viewRootTitle'");
    target.viewRootTitle = (RelativeLayout) finder.castView(view, R.id.view_root_title, "field 'viewRootTitle'");
    view = finder.findRequiredView(source, R.id.view_lunbo, "field 'viewLunbo'");
    target.viewLunbo = (InfiniteIndicator) finder.castView(view, R.id.view_lunbo, "field 'viewLunbo'");
    view = finder.findRequiredView(source, R.id.tv_question, "field 'tvQuestion'");
    target.tvQuestion = (TextView) finder.castView(view, R.id.tv_question, "field 'tvQuestion'");
    view = finder.findRequiredView(source, R.id.tv_zixun, "field 'tv_zixun' and method 'onClick'");
    target.tv_zixun = (TextView) finder.castView(view, R.id.tv_zixun, "field 'tv_zixun'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imv_avatar, "field 'imvAvatar' and method 'onClick'");
    target.imvAvatar = (ImageView) finder.castView(view, R.id.imv_avatar, "field 'imvAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClick'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zhuzhi, "field 'tvZhuzhi'");
    target.tvZhuzhi = (TextView) finder.castView(view, R.id.tv_zhuzhi, "field 'tvZhuzhi'");
    view = finder.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer'");
    target.tvAnswer = (TextView) finder.castView(view, R.id.tv_answer, "field 'tvAnswer'");
    view = finder.findRequiredView(source, R.id.activity_question_info, "field 'activityQuestionInfo'");
    target.activityQuestionInfo = (LinearLayout) finder.castView(view, R.id.activity_question_info, "field 'activityQuestionInfo'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the activity's references to the views. Any of these fields
    // read after unbind will be null.
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleRight = null;
    target.viewRootTitle = null;
    target.viewLunbo = null;
    target.tvQuestion = null;
    target.tv_zixun = null;
    target.imvAvatar = null;
    target.tvName = null;
    target.tvZhuzhi = null;
    target.tvAnswer = null;
    target.activityQuestionInfo = null;
  }
}
