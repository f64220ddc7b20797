/*
 * Binds the three list views of WenzhenFilterActivity by id into its fields, and clears those
 * fields again on unbind.
 */
package com.eltera.qingwenzhen.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.eltera.qingwenzhen.R;

public class WenzhenFilterActivity$$ViewBinder<T extends com.eltera.qingwenzhen.ui.WenzhenFilterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing, and the quoted
    // field name is used in that failure's message; castView then converts the found view to the
    // field's type.
    view = finder.findRequiredView(source, R.id.listView1, "field 'recyclerView1'");
    target.recyclerView1 = finder.castView(view, R.id.listView1, "field 'recyclerView1'");
    view = finder.findRequiredView(source, R.id.listView2, "field 'recyclerView2'");
    target.recyclerView2 = finder.castView(view, R.id.listView2, "field 'recyclerView2'");
    view = finder.findRequiredView(source, R.id.listView3, "field 'recyclerView3'");
    target.recyclerView3 = finder.castView(view, R.id.listView3, "field 'recyclerView3'");
  }

  /**
   * Nulling the fields drops the activity's references to its views once they are unbound.
   */
  @Override public void unbind(T target) {
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.recyclerView3 = null;
  }
}
