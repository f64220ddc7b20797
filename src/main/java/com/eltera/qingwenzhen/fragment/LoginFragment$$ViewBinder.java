/*
 * Wires up LoginFragment's views. bind finds each view by id in the source, casts it into the
 * matching field and attaches click handlers that forward to onClick. unbind sets the same five
 * fields back to null, so the fragment drops its view references.
 */
package com.eltera.qingwenzhen.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltera.qingwenzhen.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing and names the field in its message, so a
    // layout without any of these ids fails at bind time.
    view = finder.findRequiredView(source, R.id.edt_username, "field 'edtUsername'");
    target.edtUsername = finder.castView(view, R.id.edt_username, "field 'edtUsername'");
    // The edt_vercode view goes into the field named edtPassword.
    view = finder.findRequiredView(source, R.id.edt_vercode, "field 'edtPassword'");
    target.edtPassword = finder.castView(view, R.id.edt_vercode, "field 'edtPassword'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-arms on the main
    // thread. A quick double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Stored as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.root, "field 'viewRoot'");
    target.viewRoot = view;
  }

  @Override
  public void unbind(T target) {
    target.edtUsername = null;
    target.edtPassword = null;
    target.btnLogin = null;
    target.tvSend = null;
    target.viewRoot = null;
  }
}
