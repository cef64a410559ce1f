/*
 * Binds the mobile and password fields and sends clicks on both the login and register buttons to
 * the same onViewClicked. The clicked view is passed along so the activity can switch on its id.
 * Each button is held in its own field so unbind can detach its listener, and the activity's
 * fields are set back to null at the same time.
 */
package com.altebex.xinbandeng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EnterActivity_ViewBinding<T extends EnterActivity> implements Unbinder {
  protected T target;

  private View okView;

  private View registerView;

  @UiThread
  public EnterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.enterMobile = Utils.findRequiredViewAsType(source, R.id.enter_mobile, "field 'enterMobile'", EditText.class);
    target.enterPassword = Utils.findRequiredViewAsType(source, R.id.enter_password, "field 'enterPassword'", EditText.class);
    // The description strings only appear in the exception thrown when a view is absent.
    view = Utils.findRequiredView(source, R.id.enter_ok, "method 'onViewClicked'");
    okView = view;
    // Debounced, so clicks that follow too closely on a handled one are ignored and a double tap
    // sends one login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enter_register, "method 'onViewClicked'");
    registerView = view;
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
    T target = this.target;
    // Guards against a second unbind; after the first, target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.enterMobile = null;
    target.enterPassword = null;

    okView.setOnClickListener(null);
    okView = null;
    registerView.setOnClickListener(null);
    registerView = null;

    this.target = null;
  }
}
