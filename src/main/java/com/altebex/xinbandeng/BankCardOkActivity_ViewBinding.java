/*
 * Connects a BankCardOkActivity to its layout. The constructor finds each required view by id
 * under source, casts it to its field type and stores it in target. The phone row and the retry
 * button both forward clicks to onViewClicked(View), which switches on the view id, while the
 * online service row calls the no-argument onViewClicked(). unbind() nulls all fields and
 * listeners, and it throws IllegalStateException if called again.
 */
package com.altebex.xinbandeng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BankCardOkActivity_ViewBinding<T extends BankCardOkActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields keep the clickable views so unbind can detach their listeners after the
   * target's fields are cleared.
   */
  private View view2131624087;

  private View view2131624089;

  private View view2131624040;

  @UiThread
  public BankCardOkActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.bankCardImg = Utils.findRequiredViewAsType(source, R.id.bank_card_ok_img, "field 'bankCardImg'", ImageView.class);
    target.bankCardEnter = Utils.findRequiredViewAsType(source, R.id.bank_card_ok_enter, "field 'bankCardEnter'", TextView.class);
    target.bankCardName = Utils.findRequiredViewAsType(source, R.id.bank_card_ok_name, "field 'bankCardName'", TextView.class);
    target.bankCardTime = Utils.findRequiredViewAsType(source, R.id.bank_card_ok_time, "field 'bankCardTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bank_card_ok_dh, "field 'bankCardOkDh' and method 'onViewClicked'");
    target.bankCardOkDh = Utils.castView(view, R.id.bank_card_ok_dh, "field 'bankCardOkDh'", LinearLayout.class);
    view2131624087 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap does not start
    // two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Reuses the local view variable; its previous value is already saved in view2131624087.
    view = Utils.findRequiredView(source, R.id.bank_card_ok_liji, "field 'bankCardLiji' and method 'onViewClicked'");
    target.bankCardLiji = Utils.castView(view, R.id.bank_card_ok_liji, "field 'bankCardLiji'", Button.class);
    view2131624089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description string names both the field and the method, so the error for a missing view
    // points at both.
    view = Utils.findRequiredView(source, R.id.zaixian_kefu, "field 'zaixianKefu' and method 'onViewClicked'");
    target.zaixianKefu = Utils.castView(view, R.id.zaixian_kefu, "field 'zaixianKefu'", LinearLayout.class);
    view2131624040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.bankCardFail = Utils.findRequiredViewAsType(source, R.id.bank_card_fail, "field 'bankCardFail'", TextView.class);
    target.yhkT = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'yhkT'", TextView.class);
    target.bankCardOkTel = Utils.findRequiredViewAsType(source, R.id.bank_card_ok_tel, "field 'bankCardOkTel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bankCardImg = null;
    target.bankCardEnter = null;
    target.bankCardName = null;
    target.bankCardTime = null;
    target.bankCardOkDh = null;
    target.bankCardLiji = null;
    target.zaixianKefu = null;
    target.bankCardFail = null;
    target.yhkT = null;
    target.bankCardOkTel = null;

    // Listeners are removed through the saved references because the target fields were nulled
    // above.
    view2131624087.setOnClickListener(null);
    view2131624087 = null;
    view2131624089.setOnClickListener(null);
    view2131624089 = null;
    view2131624040.setOnClickListener(null);
    view2131624040 = null;

    this.target = null;
  }
}
