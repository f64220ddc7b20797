/*
 * Connects the doctor-list screen's views to the fields of MainWenzhenFragment through
 * ButterKnife. bind finds each required view by id in source, casts it to its field's type and
 * stores it. Only the title's right item, an ImageView on this screen, gets a debouncing click
 * listener forwarding to target.onClick. unbind clears all eight fields.
 */
package com.eltera.qingwenzhen.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltera.lib_base.base_widght.VdoRecyclerView;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.widght.SideBar;

public class MainWenzhenFragment$$ViewBinder<T extends com.eltera.qingwenzhen.fragment.MainWenzhenFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks the id.
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (VdoRecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.sidebar, "field 'sideBar'");
    target.sideBar = (SideBar) finder.castView(view, R.id.sidebar, "field 'sideBar'");
    view = (View) finder.findRequiredView(source, R.id.tv_dialog, "field 'tv_dialog'");
    target.tv_dialog = (TextView) finder.castView(view, R.id.tv_dialog, "field 'tv_dialog'");
    view = (View) finder.findRequiredView(source, R.id.edt_search, "field 'edt_search'");
    target.edt_search = (EditText) finder.castView(view, R.id.edt_search, "field 'edt_search'");
    view = (View) finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = (TextView) finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = (View) finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft'");
    target.layoutTitleLeft = (ImageView) finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    view = (View) finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight' and method 'onClick'");
    target.layoutTitleRight = (ImageView) finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
    // Repeated taps are ignored until the current click has been handled, so one tap opens a
    // single filter screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The field is a plain View, so the found view is stored without a castView check.
    view = (View) finder.findRequiredView(source, R.id.root, "field 'viewRoot'");
    target.viewRoot = view;
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.sideBar = null;
    target.tv_dialog = null;
    target.edt_search = null;
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleRight = null;
    target.viewRoot = null;
  }
}
