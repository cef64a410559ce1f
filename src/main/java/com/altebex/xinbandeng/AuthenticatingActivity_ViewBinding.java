/*
 * Binds the two TextViews of AuthenticatingActivity from a layout root into its fields. unbind
 * clears both fields and the target, and throws if the binding was already cleared.
 */
package com.altebex.xinbandeng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AuthenticatingActivity_ViewBinding<T extends AuthenticatingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AuthenticatingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // No listeners are attached, so unbind has only fields to clear.
    target.authenticatingTv = Utils.findRequiredViewAsType(source, R.id.authenticating_tv, "field 'authenticatingTv'", TextView.class);
    target.authenticatingSy = Utils.findRequiredViewAsType(source, R.id.authenticating_sy, "field 'authenticatingSy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.authenticatingTv = null;
    target.authenticatingSy = null;

    this.target = null;
  }
}
