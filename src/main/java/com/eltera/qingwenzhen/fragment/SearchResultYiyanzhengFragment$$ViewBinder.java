/*
 * Binds the fragment's recyclerView and tvEmpty fields to the views with ids recyclerView and
 * tv_empty, using ButterKnife's Finder to look each one up and cast it. bind fails if either view
 * is missing, and unbind clears both fields.
 */
package com.eltera.qingwenzhen.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltera.lib_base.base_widght.VdoRecyclerView;
import com.eltera.qingwenzhen.R;

public class SearchResultYiyanzhengFragment$$ViewBinder<T extends SearchResultYiyanzhengFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
  }

  /**
   * Nulling the fields stops the fragment from holding its views after unbind.
   */
  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.tvEmpty = null;
  }
}
