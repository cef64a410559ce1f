/*
 * Connects a BorrowMoneyActivity to its layout. The constructor finds each required view by id
 * under source, casts it to its field type (including the custom MyGridView) and stores it in
 * target. Only the confirm button gets a click listener, which passes the clicked view to
 * onViewClicked(View). unbind() clears every field and the listener, and a second call throws
 * IllegalStateException because target is already null.
 */
package com.altebex.xinbandeng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altebex.xinbandeng.view.MyGridView;

public class BorrowMoneyActivity_ViewBinding<T extends BorrowMoneyActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the confirm button so unbind can still remove its listener once target.moneyOk is
   * nulled.
   */
  private View view2131624100;

  @UiThread
  public BorrowMoneyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fetched as a View first so one reference serves both the typed field and the listener.
    view = Utils.findRequiredView(source, R.id.money_ok, "field 'moneyOk' and method 'onViewClicked'");
    target.moneyOk = Utils.castView(view, R.id.money_ok, "field 'moneyOk'", Button.class);
    view2131624100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lGa = Utils.findRequiredViewAsType(source, R.id.l_ga, "field 'lGa'", LinearLayout.class);
    target.lGb = Utils.findRequiredViewAsType(source, R.id.l_gb, "field 'lGb'", LinearLayout.class);
    target.lGc = Utils.findRequiredViewAsType(source, R.id.l_gc, "field 'lGc'", LinearLayout.class);
    target.borrowDays = Utils.findRequiredViewAsType(source, R.id.borrow_days, "field 'borrowDays'", TextView.class);
    target.interestFee = Utils.findRequiredViewAsType(source, R.id.interest_fee, "field 'interestFee'", TextView.class);
    target.manageFee = Utils.findRequiredViewAsType(source, R.id.manage_fee, "field 'manageFee'", TextView.class);
    target.transferredAmount = Utils.findRequiredViewAsType(source, R.id.transferred_amount, "field 'transferredAmount'", TextView.class);
    target.bankcardName = Utils.findRequiredViewAsType(source, R.id.bankcard_name, "field 'bankcardName'", TextView.class);
    target.borrowFormula = Utils.findRequiredViewAsType(source, R.id.borrow_formula, "field 'borrowFormula'", TextView.class);
    // findRequiredViewAsType fails if the view is missing or is not a MyGridView, so the layout
    // must use that class for borrow_gridview.
    target.borrowGridview = Utils.findRequiredViewAsType(source, R.id.borrow_gridview, "field 'borrowGridview'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.moneyOk = null;
    target.lGa = null;
    target.lGb = null;
    target.lGc = null;
    target.borrowDays = null;
    target.interestFee = null;
    target.manageFee = null;
    target.transferredAmount = null;
    target.bankcardName = null;
    target.borrowFormula = null;
    target.borrowGridview = null;

    // Detaches the listener after the fields are nulled, using the saved reference.
    view2131624100.setOnClickListener(null);
    view2131624100 = null;

    this.target = null;
  }
}
