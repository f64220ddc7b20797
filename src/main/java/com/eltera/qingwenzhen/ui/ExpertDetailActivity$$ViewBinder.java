/*
 * Binds the expert-detail screen's views to the fields of an ExpertDetailActivity and clears them
 * again. bind looks up each view by resource id in the given source, casts it to the field's
 * declared type and stores it on the target. It also attaches a click listener to the title
 * buttons, the consult text and the five photo-section switches, and each listener forwards to the
 * target's single onClick. unbind sets back to null every field that bind filled, so the two
 * methods must stay in step whenever a bound field is added or removed.
 */
package com.eltera.qingwenzhen.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.widght.ListenerSizeScrollView;

/**
 * The type bound on T lets the same binder serve ExpertDetailActivity or any subclass of it, since
 * it only touches fields declared there.
 */
public class ExpertDetailActivity$$ViewBinder<T extends ExpertDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * bind must run after the layout holding all these ids has been set; any id missing from the
   * source view tree makes findRequiredView throw, and binding stops at that point.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener below is attached to the view found
    // just before it, not to the field.
    View view;
    // The quoted text is only used to describe the failure when the view is absent or of the wrong
    // type; it has no effect on a successful lookup.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    // The description names both the field and the click method, so a missing view reports that
    // both bindings failed.
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    // ButterKnife's DebouncingOnClickListener drops further clicks until the main thread has
    // re-enabled it, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click handler here calls the same onClick, which tells the views apart by getId; a
        // new clickable id therefore needs a matching case in that switch.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight' and method 'onClick'");
    target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_root_title, "field 'viewRootTitle'");
    // The field is declared as plain View, so no cast step is needed.
    target.viewRootTitle = view;
    view = finder.findRequiredView(source, R.id.imv_bg, "field 'imvBg'");
    target.imvBg = finder.castView(view, R.id.imv_bg, "field 'imvBg'");
    view = finder.findRequiredView(source, R.id.imv_avatar, "field 'imvAvatar'");
    target.imvAvatar = finder.castView(view, R.id.imv_avatar, "field 'imvAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_zhuzhi, "field 'tvZhuzhi'");
    target.tvZhuzhi = finder.castView(view, R.id.tv_zhuzhi, "field 'tvZhuzhi'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.tv_zixun, "field 'tvZixun' and method 'onClick'");
    target.tvZixun = finder.castView(view, R.id.tv_zixun, "field 'tvZixun'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_intro, "field 'tvIntro'");
    target.tvIntro = finder.castView(view, R.id.tv_intro, "field 'tvIntro'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    // The cast fails at bind time if the layout uses a different class for this id than the custom
    // scroll view the field expects.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.view_header, "field 'viewHeader'");
    target.viewHeader = view;
    view = finder.findRequiredView(source, R.id.tv_hospital, "field 'tvHospital'");
    target.tvHospital = finder.castView(view, R.id.tv_hospital, "field 'tvHospital'");
    view = finder.findRequiredView(source, R.id.tv_zhicheng, "field 'tvZhicheng'");
    target.tvZhicheng = finder.castView(view, R.id.tv_zhicheng, "field 'tvZhicheng'");
    // The five switch icons follow the same pattern: bind the icon with a click listener, then
    // bind the RecyclerView that shows the matching photo list.
    view = finder.findRequiredView(source, R.id.imv_switch_zhiye, "field 'imvSwitchZhiye' and method 'onClick'");
    target.imvSwitchZhiye = finder.castView(view, R.id.imv_switch_zhiye, "field 'imvSwitchZhiye'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView_zhiye, "field 'recyclerViewZhiye'");
    target.recyclerViewZhiye = finder.castView(view, R.id.recyclerView_zhiye, "field 'recyclerViewZhiye'");
    view = finder.findRequiredView(source, R.id.imv_switch_duodian, "field 'imvSwitchDuodian' and method 'onClick'");
    target.imvSwitchDuodian = finder.castView(view, R.id.imv_switch_duodian, "field 'imvSwitchDuodian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView_duodian, "field 'recyclerViewDuodian'");
    target.recyclerViewDuodian = finder.castView(view, R.id.recyclerView_duodian, "field 'recyclerViewDuodian'");
    view = finder.findRequiredView(source, R.id.imv_switch_other, "field 'imvSwitchOther' and method 'onClick'");
    target.imvSwitchOther = finder.castView(view, R.id.imv_switch_other, "field 'imvSwitchOther'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView_other, "field 'recyclerViewOther'");
    target.recyclerViewOther = finder.castView(view, R.id.recyclerView_other, "field 'recyclerViewOther'");
    view = finder.findRequiredView(source, R.id.imv_switch_shenfenzheng, "field 'imvSwitchShenfenzheng' and method 'onClick'");
    target.imvSwitchShenfenzheng = finder.castView(view, R.id.imv_switch_shenfenzheng, "field 'imvSwitchShenfenzheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView_shenfenzheng, "field 'recyclerViewShenfenzheng'");
    target.recyclerViewShenfenzheng = finder.castView(view, R.id.recyclerView_shenfenzheng, "field 'recyclerViewShenfenzheng'");
    view = finder.findRequiredView(source, R.id.imv_switch_expert_photo, "field 'imvSwitchExpertPhoto' and method 'onClick'");
    target.imvSwitchExpertPhoto = finder.castView(view, R.id.imv_switch_expert_photo, "field 'imvSwitchExpertPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView_expert_photo, "field 'recyclerViewExpertPhoto'");
    target.recyclerViewExpertPhoto = finder.castView(view, R.id.recyclerView_expert_photo, "field 'recyclerViewExpertPhoto'");
    // The root layout of the screen is bound last; as with every other lookup, a missing id here
    // throws.
    view = finder.findRequiredView(source, R.id.activity_expert_detail, "field 'activityExpertDetail'");
    target.activityExpertDetail = finder.castView(view, R.id.activity_expert_detail, "field 'activityExpertDetail'");
  }

  /**
   * Only the fields are cleared; the listeners stay on the views and still hold the target until
   * those views are discarded.
   */
  @Override
  public void unbind(T target) {
    // After this, code in the activity that runs later, such as an asynchronous callback, must
    // check a field for null before using it.
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleRight = null;
    target.viewRootTitle = null;
    target.imvBg = null;
    target.imvAvatar = null;
    target.tvName = null;
    target.tvZhuzhi = null;
    target.tvDistance = null;
    target.tvZixun = null;
    target.tvIntro = null;
    target.tvNumber = null;
    target.scrollView = null;
    target.viewHeader = null;
    target.tvHospital = null;
    target.tvZhicheng = null;
    target.imvSwitchZhiye = null;
    target.recyclerViewZhiye = null;
    target.imvSwitchDuodian = null;
    target.recyclerViewDuodian = null;
    target.imvSwitchOther = null;
    target.recyclerViewOther = null;
    target.imvSwitchShenfenzheng = null;
    target.recyclerViewShenfenzheng = null;
    target.imvSwitchExpertPhoto = null;
    target.recyclerViewExpertPhoto = null;
    target.activityExpertDetail = null;
  }
}
