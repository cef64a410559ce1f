/*
 * Binds AutonymActivity's views from a layout root into its fields and wires two click listeners.
 * The autonym_dh row forwards the clicked view to onViewClicked(View), and the zaixian_kefu row
 * calls the no-argument onViewClicked(). Both rows are also kept here, so unbind can remove their
 * listeners after clearing the activity's fields. Calling unbind twice throws.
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

public class AutonymActivity_ViewBinding<T extends AutonymActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the autonym_dh row for unbind; view2131624040 likewise holds the zaixian_kefu row.
   */
  private View view2131624072;

  private View view2131624040;

  @UiThread
  public AutonymActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.autonym_dh, "field 'autonymDh' and method 'onViewClicked'");
    target.autonymDh = Utils.castView(view, R.id.autonym_dh, "field 'autonymDh'", LinearLayout.class);
    view2131624072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.autonymTel = Utils.findRequiredViewAsType(source, R.id.autonym_tel, "field 'autonymTel'", TextView.class);
    target.autonymMz = Utils.findRequiredViewAsType(source, R.id.autonym_mz, "field 'autonymMz'", TextView.class);
    target.autonymSfz = Utils.findRequiredViewAsType(source, R.id.autonym_sfz, "field 'autonymSfz'", TextView.class);
    target.autonymYxq = Utils.findRequiredViewAsType(source, R.id.autonym_yxq, "field 'autonymYxq'", TextView.class);
    // The view with id autonym_zt goes into the field appSm; the description string names that
    // field in any lookup error.
    target.appSm = Utils.findRequiredViewAsType(source, R.id.autonym_zt, "field 'appSm'", TextView.class);
    target.autonymTj = Utils.findRequiredViewAsType(source, R.id.autonym_tj, "field 'autonymTj'", TextView.class);
    target.autonymSh = Utils.findRequiredViewAsType(source, R.id.autonym_sh, "field 'autonymSh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zaixian_kefu, "field 'zaixianKefu' and method 'onViewClicked'");
    target.zaixianKefu = Utils.castView(view, R.id.zaixian_kefu, "field 'zaixianKefu'", LinearLayout.class);
    view2131624040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the overload without arguments, so this handler never sees which view was clicked.
        target.onViewClicked();
      }
    });
    // Lookups are independent of one another, but if any of them throws, the fields bound before
    // it stay set on the target.
    target.autonymFail = Utils.findRequiredViewAsType(source, R.id.autonym_fail, "field 'autonymFail'", TextView.class);
    target.smTt = Utils.findRequiredViewAsType(source, R.id.sm_tt, "field 'smTt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is null only after a previous unbind, so this guard makes a second call fail at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.autonymDh = null;
    target.autonymTel = null;
    target.autonymMz = null;
    target.autonymSfz = null;
    target.autonymYxq = null;
    target.appSm = null;
    target.autonymTj = null;
    target.autonymSh = null;
    target.zaixianKefu = null;
    target.autonymFail = null;
    target.smTt = null;

    view2131624072.setOnClickListener(null);
    view2131624072 = null;
    view2131624040.setOnClickListener(null);
    view2131624040 = null;

    this.target = null;
  }
}
