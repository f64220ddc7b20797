/*
 * Binds the hospital detail screen's views to an activity's fields and clears them again, using
 * ButterKnife's Finder to look each view up by resource id inside source. bind must run before the
 * activity touches any of these fields. The two title-bar views also get click listeners, and both
 * forward to the activity's single onClick. unbind sets every field bound here back to null, so
 * the views can be released while the activity object lives on.
 */
package com.eltera.qingwenzhen.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltera.qingwenzhen.R;

public class HospitalDetailActivity$$ViewBinder<T extends HospitalDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if source has no view with this id, so a layout without it fails at
    // bind time; the quoted text names the field in that error message.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    // castView casts the found view to the field's declared type and fails with the same
    // description if the layout holds a view of a different class.
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    // The description names both the field and onClick because this one view fills a field and
    // also receives a click listener.
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    // DebouncingOnClickListener drops further clicks that arrive while an earlier click is still
    // being handled, so a quick double tap calls onClick once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            // Both title buttons route to the same target.onClick, which tells them apart by view
            // id.
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight' and method 'onClick'");
    target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.view_root_title, "field 'viewRootTitle'");
    // No castView here, because the field is declared as a plain View and needs no narrowing.
    target.viewRootTitle = view;
    view = finder.findRequiredView(source, R.id.imv_bg, "field 'imvBg'");
    target.imvBg = finder.castView(view, R.id.imv_bg, "field 'imvBg'");
    view = finder.findRequiredView(source, R.id.imv_avatar, "field 'imvAvatar'");
    target.imvAvatar = finder.castView(view, R.id.imv_avatar, "field 'imvAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel'");
    target.tvTel = finder.castView(view, R.id.tv_tel, "field 'tvTel'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, R.id.tv_position, "field 'tvPosition'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.tv_intro, "field 'tvIntro'");
    target.tvIntro = finder.castView(view, R.id.tv_intro, "field 'tvIntro'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    // The four grid views for the image lists are bound here; the activity fills them in
    // initEvent, after binding.
    view = finder.findRequiredView(source, R.id.recyclerView_zhengshu, "field 'recyclerViewZhengshu'");
    target.recyclerViewZhengshu = finder.castView(view, R.id.recyclerView_zhengshu, "field 'recyclerViewZhengshu'");
    view = finder.findRequiredView(source, R.id.recyclerView_huanjing, "field 'recyclerViewHuanjing'");
    target.recyclerViewHuanjing = finder.castView(view, R.id.recyclerView_huanjing, "field 'recyclerViewHuanjing'");
    view = finder.findRequiredView(source, R.id.recyclerView_tesejishu, "field 'recyclerViewTesejishu'");
    target.recyclerViewTesejishu = finder.castView(view, R.id.recyclerView_tesejishu, "field 'recyclerViewTesejishu'");
    view = finder.findRequiredView(source, R.id.recyclerView_rongyu, "field 'recyclerViewRongyu'");
    target.recyclerViewRongyu = finder.castView(view, R.id.recyclerView_rongyu, "field 'recyclerViewRongyu'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.view_header, "field 'viewHeader'");
    target.viewHeader = view;
  }

  @Override
  public void unbind(T target) {
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleRight = null;
    target.viewRootTitle = null;
    target.imvBg = null;
    target.imvAvatar = null;
    target.tvName = null;
    target.tvTel = null;
    target.tvPosition = null;
    target.tvDistance = null;
    target.tvIntro = null;
    target.tvNumber = null;
    target.recyclerViewZhengshu = null;
    target.recyclerViewHuanjing = null;
    target.recyclerViewTesejishu = null;
    target.recyclerViewRongyu = null;
    target.scrollView = null;
    target.viewHeader = null;
  }
}
