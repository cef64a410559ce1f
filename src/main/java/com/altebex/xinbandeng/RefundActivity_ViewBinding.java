/*
 * Binds the refund screen's views to the fields of a RefundActivity and sends clicks on three of
 * them to its single onViewClicked method. The constructor looks up each view by id in the given
 * source view and stores it in the target's field. It also keeps the three clickable views in its
 * own fields. unbind later clears the target's fields and those listeners, and may be called only
 * once.
 */
package com.altebex.xinbandeng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RefundActivity_ViewBinding<T extends RefundActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; the same view is also stored in
   * target.refundZhinajin.
   */
  private View zhinajinView;

  private View zfbView;

  private View lijiView;

  @UiThread
  public RefundActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, with this field and method text
    // in the message; castView then checks that the view really is an ImageView.
    view = Utils.findRequiredView(source, R.id.refund_zhinajin, "field 'refundZhinajin' and method 'onViewClicked'");
    target.refundZhinajin = Utils.castView(view, R.id.refund_zhinajin, "field 'refundZhinajin'", ImageView.class);
    zhinajinView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled. All three listeners call the same onViewClicked, which must tell the views apart by
    // their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refund_zfb, "field 'refundZfb' and method 'onViewClicked'");
    target.refundZfb = Utils.castView(view, R.id.refund_zfb, "field 'refundZfb'", CheckBox.class);
    zfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refund_liji, "field 'refundLiji' and method 'onViewClicked'");
    target.refundLiji = Utils.castView(view, R.id.refund_liji, "field 'refundLiji'", Button.class);
    lijiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four text views get no click listener, so only their fields are set and nothing is
    // kept for unbind.
    target.refundZe = Utils.findRequiredViewAsType(source, R.id.refund_ze, "field 'refundZe'", TextView.class);
    target.refundBj = Utils.findRequiredViewAsType(source, R.id.refund_bj, "field 'refundBj'", TextView.class);
    target.refundSxf = Utils.findRequiredViewAsType(source, R.id.refund_sxf, "field 'refundSxf'", TextView.class);
    target.refundZnj = Utils.findRequiredViewAsType(source, R.id.refund_znj, "field 'refundZnj'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, because the first call cleared it at the
    // end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refundZhinajin = null;
    target.refundZfb = null;
    target.refundLiji = null;
    target.refundZe = null;
    target.refundBj = null;
    target.refundSxf = null;
    target.refundZnj = null;

    // Removing the listeners drops the anonymous listeners' reference to the target, so the views
    // no longer keep the activity reachable.
    zhinajinView.setOnClickListener(null);
    zhinajinView = null;
    zfbView.setOnClickListener(null);
    zfbView = null;
    lijiView.setOnClickListener(null);
    lijiView = null;

    this.target = null;
  }
}
