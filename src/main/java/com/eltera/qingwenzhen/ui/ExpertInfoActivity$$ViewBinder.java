/*
 * Binds ExpertInfoActivity's views by id from source: the title bar, two photo lists, four
 * label/container pairs and the bottom button. The left and right title images and the button each
 * get a debouncing listener that forwards to target.onClick, which tells the three apart by view
 * id. unbind nulls all fifteen fields in the order they are bound, so the activity no longer holds
 * the views.
 */
package com.eltera.qingwenzhen.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltera.qingwenzhen.R;

public class ExpertInfoActivity$$ViewBinder<T extends ExpertInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, so each setOnClickListener must follow the lookup of
    // the view it belongs to.
    View view;
    // findRequiredView fails with the quoted description when an id is missing, so the activity's
    // layout must contain all fifteen ids.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    target.viewRootTitle = finder.castView(view, R.id.view_root_title, "field 'viewRootTitle'");
    // castView gives the result the field's declared type. A view of a different class in the
    // layout makes it fail with the given description.
    view = finder.findRequiredView(source, R.id.recyclerView_1, "field 'recyclerView1'");
    target.recyclerView1 = finder.castView(view, R.id.recyclerView_1, "field 'recyclerView1'");
    view = finder.findRequiredView(source, R.id.recyclerView_2, "field 'recyclerView2'");
    target.recyclerView2 = finder.castView(view, R.id.recyclerView_2, "field 'recyclerView2'");
    // The four text/container pairs below are bound as fields only and get no listeners.
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.lin_number, "field 'linNumber'");
    target.linNumber = finder.castView(view, R.id.lin_number, "field 'linNumber'");
    view = finder.findRequiredView(source, R.id.tv_hospital, "field 'tvHospital'");
    target.tvHospital = finder.castView(view, R.id.tv_hospital, "field 'tvHospital'");
    view = finder.findRequiredView(source, R.id.lin_hospital, "field 'linHospital'");
    target.linHospital = finder.castView(view, R.id.lin_hospital, "field 'linHospital'");
    view = finder.findRequiredView(source, R.id.tv_work, "field 'tvWork'");
    target.tvWork = finder.castView(view, R.id.tv_work, "field 'tvWork'");
    view = finder.findRequiredView(source, R.id.lin_work, "field 'linWork'");
    target.linWork = finder.castView(view, R.id.lin_work, "field 'linWork'");
    view = finder.findRequiredView(source, R.id.tv_zhuzhi, "field 'tvZhuzhi'");
    target.tvZhuzhi = finder.castView(view, R.id.tv_zhuzhi, "field 'tvZhuzhi'");
    view = finder.findRequiredView(source, R.id.lin_zhuzhi, "field 'linZhuzhi'");
    target.linZhuzhi = finder.castView(view, R.id.lin_zhuzhi, "field 'linZhuzhi'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    // The bottom button shares the same onClick as the two title images.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * After this runs every field is null, so any later code that touches these views would hit null
   * references.
   */
  @Override public void unbind(T target) {
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleRight = null;
    target.viewRootTitle = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.tvNumber = null;
    target.linNumber = null;
    target.tvHospital = null;
    target.linHospital = null;
    target.tvWork = null;
    target.linWork = null;
    target.tvZhuzhi = null;
    target.linZhuzhi = null;
    target.btnOk = null;
  }
}
