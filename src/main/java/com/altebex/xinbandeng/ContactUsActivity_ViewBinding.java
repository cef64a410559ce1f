/*
 * Binds ContactUsActivity's two clickable rows and its phone-number text from the layout. Each row
 * gets a debounced listener that passes the clicked view to onViewClicked, which branches on the
 * view's id. unbind clears the three fields, detaches both listeners and drops the target, and
 * calling it again throws IllegalStateException.
 */
package com.altebex.xinbandeng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ContactUsActivity_ViewBinding<T extends ContactUsActivity> implements Unbinder {
  protected T target;

  private View contactUsDhView;

  private View zaixianKefuView;

  @UiThread
  public ContactUsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, and the message names both the field and the handler
    // method that depend on it.
    view = Utils.findRequiredView(source, R.id.contact_us_dh, "field 'contactUsDh' and method 'onViewClicked'");
    target.contactUsDh = Utils.castView(view, R.id.contact_us_dh, "field 'contactUsDh'", LinearLayout.class);
    contactUsDhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The phone-number text is only displayed, so it is bound without a listener and no separate
    // view reference is kept for unbind.
    target.contactUsTel = Utils.findRequiredViewAsType(source, R.id.contact_us_tel, "field 'contactUsTel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zaixian_kefu, "field 'zaixianKefu' and method 'onViewClicked'");
    target.zaixianKefu = Utils.castView(view, R.id.zaixian_kefu, "field 'zaixianKefu'", LinearLayout.class);
    zaixianKefuView = view;
    // This uses the same handler as the phone row; the activity's switch on the id decides which
    // action runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contactUsDh = null;
    target.contactUsTel = null;
    target.zaixianKefu = null;

    // Detaching the listeners drops the views' references to the anonymous listeners that capture
    // target, so the activity is not held through them.
    contactUsDhView.setOnClickListener(null);
    contactUsDhView = null;
    zaixianKefuView.setOnClickListener(null);
    zaixianKefuView = null;

    this.target = null;
  }
}
