/*
 * Connects a BankCardActivity to its layout. The constructor finds each required view under source
 * by id, casts it to the field's widget type and stores it in target. It also gives the submit
 * button a click listener that calls target.onViewClicked(). unbind() reverses this by nulling the
 * fields and removing the listener; it must run at most once, because a second call finds target
 * null and throws.
 */
package com.altebex.xinbandeng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BankCardActivity_ViewBinding<T extends BankCardActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the button that received the listener, so unbind can still reach it after
   * target.bankCardLiji has been nulled.
   */
  private View view2131624079;

  @UiThread
  public BankCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.bankCardEid = Utils.findRequiredViewAsType(source, R.id.bank_card_eid, "field 'bankCardEid'", EditText.class);
    target.bankCardYhk = Utils.findRequiredViewAsType(source, R.id.bank_card_yhk, "field 'bankCardYhk'", EditText.class);
    // The button is fetched as a plain View first because one reference has to serve both the
    // typed field and the listener attachment.
    view = Utils.findRequiredView(source, R.id.bank_card_liji, "field 'bankCardLiji' and method 'onViewClicked'");
    target.bankCardLiji = Utils.castView(view, R.id.bank_card_liji, "field 'bankCardLiji'", Button.class);
    view2131624079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.bankCardName = Utils.findRequiredViewAsType(source, R.id.bank_card_name, "field 'bankCardName'", TextView.class);
    target.bankCardSfz = Utils.findRequiredViewAsType(source, R.id.bank_card_sfz, "field 'bankCardSfz'", TextView.class);
    target.yhkTt = Utils.findRequiredViewAsType(source, R.id.yhk_tt, "field 'yhkTt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bankCardEid = null;
    target.bankCardYhk = null;
    target.bankCardLiji = null;
    target.bankCardName = null;
    target.bankCardSfz = null;
    target.yhkTt = null;

    view2131624079.setOnClickListener(null);
    view2131624079 = null;

    this.target = null;
  }
}
