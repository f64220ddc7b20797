/*
 * Binds the two views that the search-result fragment uses, by id, into its recyclerView and
 * tvEmpty fields. bind requires both to be present and casts each one to the field's type, and
 * unbind sets both fields to null to release the views.
 */
package com.eltera.qingwenzhen.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltera.lib_base.base_widght.VdoRecyclerView;
import com.eltera.qingwenzhen.R;

/**
 * SearchResultWeiyanzhengFragment$$ViewBinder
 *
 */
public class SearchResultWeiyanzhengFragment$$ViewBinder<T extends SearchResultWeiyanzhengFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
        target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    }

    @Override public void unbind(T target) {
       target.recyclerView = null;
      target.tvEmpty = null;
    }
}
