/*
 * Binds the order list view into the activity's orderList field and clears it again on unbind.
 */
package com.altebex.xinbandeng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BorrowOrderActivity_ViewBinding<T extends BorrowOrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BorrowOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks order_list or it is not a ListView.
    target.orderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'orderList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderList = null;

    this.target = null;
  }
}
