/*
 * Binds the two input fields and routes clicks on the confirm button to onViewClicked, then undoes
 * both on unbind. The button is kept in okView only so that unbind can remove its listener.
 */
package com.altebex.xinbandeng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EmergencyContactActivity_ViewBinding<T extends EmergencyContactActivity> implements Unbinder {
  protected T target;

  private View okView;

  @UiThread
  public EmergencyContactActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.emergencyName = Utils.findRequiredViewAsType(source, R.id.emergency_name, "field 'emergencyName'", EditText.class);
    target.emergencyMobile = Utils.findRequiredViewAsType(source, R.id.emergency_mobile, "field 'emergencyMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.emergency_ok, "method 'onViewClicked'");
    okView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on a handled one, so a fast
    // double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emergencyName = null;
    target.emergencyMobile = null;

    // Removing the listener drops the reference it holds to target.
    okView.setOnClickListener(null);
    okView = null;

    this.target = null;
  }
}
