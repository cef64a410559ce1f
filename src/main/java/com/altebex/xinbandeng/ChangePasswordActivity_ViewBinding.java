/*
 * Binds ChangePasswordActivity's three password fields and its submit button from the layout.
 * Clicks on the button go through a debounced listener to onViewClicked, which takes no argument.
 * unbind clears the four fields, detaches the listener and drops the target, and a second call
 * throws IllegalStateException.
 */
package com.altebex.xinbandeng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  protected T target;

  private View changeRegisterOkView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or the view is not an EditText, so
    // binding fails at once instead of leaving a null field.
    target.changeOldPassword = Utils.findRequiredViewAsType(source, R.id.change_register_mobile, "field 'changeOldPassword'", EditText.class);
    target.changeRegisterPassword = Utils.findRequiredViewAsType(source, R.id.change_register_password, "field 'changeRegisterPassword'", EditText.class);
    target.changeOkPassword = Utils.findRequiredViewAsType(source, R.id.change_ok_password, "field 'changeOkPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.change_register_ok, "field 'changeRegisterOk' and method 'onViewClicked'");
    target.changeRegisterOk = Utils.castView(view, R.id.change_register_ok, "field 'changeRegisterOk'", Button.class);
    // Held only so unbind can remove the click listener from this view.
    changeRegisterOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view argument is dropped because there is just one clickable view and its handler
        // needs no id.
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Because target is nulled as the last step, this guard is what stops a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.changeOldPassword = null;
    target.changeRegisterPassword = null;
    target.changeOkPassword = null;
    target.changeRegisterOk = null;

    changeRegisterOkView.setOnClickListener(null);
    changeRegisterOkView = null;

    this.target = null;
  }
}
