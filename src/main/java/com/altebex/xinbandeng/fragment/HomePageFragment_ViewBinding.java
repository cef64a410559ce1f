/*
 * Connects HomePageFragment to its inflated layout. The constructor finds each bound view by id in
 * source, casts it to the field's type and assigns it to the target. For the six clickable views
 * it also installs a listener that forwards the tap to onViewClicked. unbind nulls the target's
 * view fields, removes those listeners and clears the target, so a second call throws
 * IllegalStateException.
 */
package com.altebex.xinbandeng.fragment;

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

import com.altebex.xinbandeng.R;

public class HomePageFragment_ViewBinding<T extends HomePageFragment> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners.
   */
  private View view2131624229;

  private View view2131624230;

  private View view2131624231;

  private View view2131624232;

  private View view2131624235;

  private View view2131624238;

  @UiThread
  public HomePageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout. The description names both
    // the field and the click method that need the view.
    view = Utils.findRequiredView(source, R.id.chaxun, "field 'chaxun' and method 'onViewClicked'");
    target.chaxun = Utils.castView(view, R.id.chaxun, "field 'chaxun'", LinearLayout.class);
    view2131624229 = view;
    // A debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.huankuan, "field 'huankuan' and method 'onViewClicked'");
    target.huankuan = Utils.castView(view, R.id.huankuan, "field 'huankuan'", LinearLayout.class);
    view2131624230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.approve_ok, "field 'approveOk' and method 'onViewClicked'");
    target.approveOk = Utils.castView(view, R.id.approve_ok, "field 'approveOk'", LinearLayout.class);
    view2131624231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiekuanmiji, "field 'jiekuanmiji' and method 'onViewClicked'");
    target.jiekuanmiji = Utils.castView(view, R.id.jiekuanmiji, "field 'jiekuanmiji'", LinearLayout.class);
    view2131624232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These labels have no click handler, so they are found and cast in one step and no reference
    // is kept here.
    target.undrawn = Utils.findRequiredViewAsType(source, R.id.undrawn, "field 'undrawn'", TextView.class);
    target.remainingUndrawn = Utils.findRequiredViewAsType(source, R.id.remaining_undrawn, "field 'remainingUndrawn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.borrow_money_ok, "field 'borrowMoneyOk' and method 'onViewClicked'");
    target.borrowMoneyOk = Utils.castView(view, R.id.borrow_money_ok, "field 'borrowMoneyOk'", ImageView.class);
    view2131624235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.approveRenz = Utils.findRequiredViewAsType(source, R.id.approve_renz, "field 'approveRenz'", TextView.class);
    view = Utils.findRequiredView(source, R.id.approve_o, "field 'approveO' and method 'onViewClicked'");
    target.approveO = Utils.castView(view, R.id.approve_o, "field 'approveO'", Button.class);
    view2131624238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.approveLin = Utils.findRequiredViewAsType(source, R.id.approve_lin, "field 'approveLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Prevents a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chaxun = null;
    target.huankuan = null;
    target.approveOk = null;
    target.jiekuanmiji = null;
    target.undrawn = null;
    target.remainingUndrawn = null;
    target.borrowMoneyOk = null;
    target.approveRenz = null;
    target.approveO = null;
    target.approveLin = null;

    // Detaching the listeners drops their reference to the fragment, so the views no longer hold
    // on to it.
    view2131624229.setOnClickListener(null);
    view2131624229 = null;
    view2131624230.setOnClickListener(null);
    view2131624230 = null;
    view2131624231.setOnClickListener(null);
    view2131624231 = null;
    view2131624232.setOnClickListener(null);
    view2131624232 = null;
    view2131624235.setOnClickListener(null);
    view2131624235 = null;
    view2131624238.setOnClickListener(null);
    view2131624238 = null;

    this.target = null;
  }
}
