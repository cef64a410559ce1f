/*
 * Binds ApproveActivity's views from a layout root. Each required view is looked up by id and
 * stored in the activity's field, and each of the five LinearLayout rows gets a click listener
 * that forwards to onViewClicked. The clickable rows are also kept in this object's own fields.
 * That lets unbind later clear the activity's fields, remove those listeners and drop the target.
 * A second unbind throws.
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

/**
 * T lets the same binding serve ApproveActivity or any subclass of it.
 */
public class ApproveActivity_ViewBinding<T extends ApproveActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here marks the binding as already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the listener from the approve_sm row; the other view fields do
   * the same for their own rows.
   */
  private View view2131624052;

  private View view2131624054;

  private View view2131624056;

  private View view2131624060;

  private View view2131624058;

  @UiThread
  public ApproveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming this description, when the id is absent from source. The
    // exception propagates out of the constructor, so fields bound before it stay set.
    view = Utils.findRequiredView(source, R.id.approve_sm, "field 'approveSm' and method 'onViewClicked'");
    target.approveSm = Utils.castView(view, R.id.approve_sm, "field 'approveSm'", LinearLayout.class);
    view2131624052 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending,
    // then passes the clicked view on. onViewClicked must therefore tell the five rows apart by
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.approve_yhk, "field 'approveYhk' and method 'onViewClicked'");
    target.approveYhk = Utils.castView(view, R.id.approve_yhk, "field 'approveYhk'", LinearLayout.class);
    view2131624054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.approve_yys, "field 'approveYys' and method 'onViewClicked'");
    target.approveYys = Utils.castView(view, R.id.approve_yys, "field 'approveYys'", LinearLayout.class);
    view2131624056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.approve_zfb, "field 'approveZfb' and method 'onViewClicked'");
    target.approveZfb = Utils.castView(view, R.id.approve_zfb, "field 'approveZfb'", LinearLayout.class);
    view2131624060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These six TextViews are looked up and cast in one call and get no listener, so no view field
    // here keeps them.
    target.approveRz = Utils.findRequiredViewAsType(source, R.id.approve_rz, "field 'approveRz'", TextView.class);
    target.appSm = Utils.findRequiredViewAsType(source, R.id.app_sm, "field 'appSm'", TextView.class);
    target.appYhk = Utils.findRequiredViewAsType(source, R.id.app_yhk, "field 'appYhk'", TextView.class);
    target.appYys = Utils.findRequiredViewAsType(source, R.id.app_yys, "field 'appYys'", TextView.class);
    target.appZfb = Utils.findRequiredViewAsType(source, R.id.app_zfb, "field 'appZfb'", TextView.class);
    target.appTb = Utils.findRequiredViewAsType(source, R.id.app_tb, "field 'appTb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.approve_tb, "field 'approveTb' and method 'onViewClicked'");
    target.approveTb = Utils.castView(view, R.id.approve_tb, "field 'approveTb'", LinearLayout.class);
    view2131624058 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.approveSm = null;
    target.approveYhk = null;
    target.approveYys = null;
    target.approveZfb = null;
    target.approveRz = null;
    target.appSm = null;
    target.appYhk = null;
    target.appYys = null;
    target.appZfb = null;
    target.appTb = null;
    target.approveTb = null;

    // Only the five clickable rows had listeners, so only they are detached here.
    view2131624052.setOnClickListener(null);
    view2131624052 = null;
    view2131624054.setOnClickListener(null);
    view2131624054 = null;
    view2131624056.setOnClickListener(null);
    view2131624056 = null;
    view2131624060.setOnClickListener(null);
    view2131624060 = null;
    view2131624058.setOnClickListener(null);
    view2131624058 = null;

    this.target = null;
  }
}
