/*
 * Binds the views of ExpertAskActivity's layout to its fields and routes clicks to its single
 * onClick method, using ButterKnife's Finder. bind runs once the layout exists: it looks up each
 * id in source, casts the view to the field's declared type and stores it on target. unbind clears
 * the same fields again. The activity reads its widgets only through these fields, so they are
 * null before bind and after unbind.
 */
package com.eltera.qingwenzhen.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltera.qingwenzhen.R;

public class ExpertAskActivity$$ViewBinder<T extends com.eltera.qingwenzhen.ui.ExpertAskActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so an id missing from the layout stops binding with an
   * error that quotes the description string, such as "field 'layoutTitle'". The pattern repeats
   * for each view: find, castView to the field's type, assign, and for clickable ids attach a
   * listener. The one local variable view is reused, so each listener is attached right after its
   * own lookup and before view is reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    // Descriptions that mention "and method 'onClick'" mark the ids that also get a click
    // listener; they match the ids in the activity's @OnClick list.
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs. Every listener in
    // bind forwards to the same target.onClick, which tells the views apart by their id.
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
    view = finder.findRequiredView(source, R.id.recyclerView_1, "field 'recyclerViewZhiye'");
    target.recyclerViewZhiye = finder.castView(view, R.id.recyclerView_1, "field 'recyclerViewZhiye'");
    view = finder.findRequiredView(source, R.id.recyclerView_2, "field 'recyclerViewDuodian'");
    target.recyclerViewDuodian = finder.castView(view, R.id.recyclerView_2, "field 'recyclerViewDuodian'");
    view = finder.findRequiredView(source, R.id.recyclerView_3, "field 'recyclerViewOther'");
    target.recyclerViewOther = finder.castView(view, R.id.recyclerView_3, "field 'recyclerViewOther'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.lin_number, "field 'linNumber' and method 'onClick'");
    target.linNumber = finder.castView(view, R.id.lin_number, "field 'linNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hospital, "field 'tvHospital'");
    target.tvHospital = finder.castView(view, R.id.tv_hospital, "field 'tvHospital'");
    view = finder.findRequiredView(source, R.id.lin_hospital, "field 'linHospital' and method 'onClick'");
    target.linHospital = finder.castView(view, R.id.lin_hospital, "field 'linHospital'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_keshi, "field 'linKeshi' and method 'onClick'");
    target.linKeshi = finder.castView(view, R.id.lin_keshi, "field 'linKeshi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_keshi, "field 'tvKeshi'");
    target.tvKeshi = finder.castView(view, R.id.tv_keshi, "field 'tvKeshi'");
    // The id tv_work is stored in an EditText field, so castView fails unless the layout view at
    // that id is an EditText. The same holds for tv_zhuzhi into edtZhuzhi and tv_name into
    // edt_name.
    view = finder.findRequiredView(source, R.id.tv_work, "field 'edtWork'");
    target.edtWork = finder.castView(view, R.id.tv_work, "field 'edtWork'");
    view = finder.findRequiredView(source, R.id.lin_work, "field 'linWork' and method 'onClick'");
    target.linWork = finder.castView(view, R.id.lin_work, "field 'linWork'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zhuzhi, "field 'edtZhuzhi'");
    target.edtZhuzhi = finder.castView(view, R.id.tv_zhuzhi, "field 'edtZhuzhi'");
    view = finder.findRequiredView(source, R.id.lin_zhuzhi, "field 'linZhuzhi' and method 'onClick'");
    target.linZhuzhi = finder.castView(view, R.id.lin_zhuzhi, "field 'linZhuzhi'");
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
    view = finder.findRequiredView(source, R.id.lin_photo, "field 'view_photo' and method 'onClick'");
    // view_photo is declared as a plain View, so the found view is assigned without castView and
    // any view type at lin_photo is accepted.
    target.view_photo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imv_shenfenzheng_zheng, "field 'imvShenfenzhengZheng' and method 'onClick'");
    target.imvShenfenzhengZheng = finder.castView(view, R.id.imv_shenfenzheng_zheng, "field 'imvShenfenzhengZheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imv_shenfenzheng_fan, "field 'imvShenfenzhengFan' and method 'onClick'");
    target.imvShenfenzhengFan = finder.castView(view, R.id.imv_shenfenzheng_fan, "field 'imvShenfenzhengFan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_expert_photo_state, "field 'tv_expert_photo_state'");
    target.tv_expert_photo_state = finder.castView(view, R.id.tv_expert_photo_state, "field 'tv_expert_photo_state'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'edt_name'");
    target.edt_name = finder.castView(view, R.id.tv_name, "field 'edt_name'");
    // The seven status views are plain Views too. The activity only swaps their background
    // drawables to show review progress.
    view = finder.findRequiredView(source, R.id.view_status_1, "field 'viewStatus1'");
    target.viewStatus1 = view;
    view = finder.findRequiredView(source, R.id.view_status_2, "field 'viewStatus2'");
    target.viewStatus2 = view;
    view = finder.findRequiredView(source, R.id.view_status_3, "field 'viewStatus3'");
    target.viewStatus3 = view;
    view = finder.findRequiredView(source, R.id.view_status_4, "field 'viewStatus4'");
    target.viewStatus4 = view;
    view = finder.findRequiredView(source, R.id.view_status_5, "field 'viewStatus5'");
    target.viewStatus5 = view;
    view = finder.findRequiredView(source, R.id.view_status_6, "field 'viewStatus6'");
    target.viewStatus6 = view;
    view = finder.findRequiredView(source, R.id.view_status_7, "field 'viewStatus7'");
    target.viewStatus7 = view;
    view = finder.findRequiredView(source, R.id.lin_status_edit, "field 'linStatusEdit'");
    target.linStatusEdit = finder.castView(view, R.id.lin_status_edit, "field 'linStatusEdit'");
    view = finder.findRequiredView(source, R.id.imv_success_avatar, "field 'imvSuccessAvatar'");
    target.imvSuccessAvatar = finder.castView(view, R.id.imv_success_avatar, "field 'imvSuccessAvatar'");
    view = finder.findRequiredView(source, R.id.tv_success_name, "field 'tvSuccessName'");
    target.tvSuccessName = finder.castView(view, R.id.tv_success_name, "field 'tvSuccessName'");
    view = finder.findRequiredView(source, R.id.btn_success_userfile, "field 'btnSuccessUserfile' and method 'onClick'");
    target.btnSuccessUserfile = finder.castView(view, R.id.btn_success_userfile, "field 'btnSuccessUserfile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_status_success, "field 'linStatusSuccess'");
    target.linStatusSuccess = finder.castView(view, R.id.lin_status_success, "field 'linStatusSuccess'");
    // viewRoot is the layout's root view. The activity attaches a touch listener to it that hides
    // the soft keyboard.
    view = finder.findRequiredView(source, R.id.activity_expert_ask, "field 'viewRoot'");
    target.viewRoot = view;
  }

  /**
   * Sets every field that bind assigned back to null, so the activity keeps no references to the
   * layout's views once it is unbound. Click listeners stay on the views themselves; only the
   * fields are cleared.
   */
  @Override public void unbind(T target) {
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleRight = null;
    target.viewRootTitle = null;
    target.recyclerViewZhiye = null;
    target.recyclerViewDuodian = null;
    target.recyclerViewOther = null;
    target.tvNumber = null;
    target.linNumber = null;
    target.tvHospital = null;
    target.linHospital = null;
    target.linKeshi = null;
    target.tvKeshi = null;
    target.edtWork = null;
    target.linWork = null;
    target.edtZhuzhi = null;
    target.linZhuzhi = null;
    target.btnOk = null;
    target.view_photo = null;
    target.imvShenfenzhengZheng = null;
    target.imvShenfenzhengFan = null;
    target.tv_expert_photo_state = null;
    target.edt_name = null;
    target.viewStatus1 = null;
    target.viewStatus2 = null;
    target.viewStatus3 = null;
    target.viewStatus4 = null;
    target.viewStatus5 = null;
    target.viewStatus6 = null;
    target.viewStatus7 = null;
    target.linStatusEdit = null;
    target.imvSuccessAvatar = null;
    target.tvSuccessName = null;
    target.btnSuccessUserfile = null;
    target.linStatusSuccess = null;
    target.viewRoot = null;
  }
}
