/*
 * Wires clicks on the contact and password buttons to onViewClicked. No fields of the activity are
 * bound, so unbind only clears target and detaches both listeners. Each button is held in a field
 * just for that detach step.
 */
package com.altebex.xinbandeng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View contactView;

  private View passwordView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.main_contact, "method 'onViewClicked'");
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each click passes its own view so onViewClicked can switch on the id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_password, "method 'onViewClicked'");
    passwordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first; a second unbind then throws here before touching the views, which
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    contactView.setOnClickListener(null);
    contactView = null;
    passwordView.setOnClickListener(null);
    passwordView = null;
  }
}
