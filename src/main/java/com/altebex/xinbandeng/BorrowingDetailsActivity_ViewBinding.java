/*
 * Connects a BorrowingDetailsActivity instance to the views in its layout, and later lets go of
 * them. The constructor looks up each required view by id under source, casts it to the field's
 * widget type and stores it on the target. Four of these views (the image and three buttons) also
 * get a debounced click listener. Each listener passes the clicked view to the one
 * target.onViewClicked, so the activity must tell them apart by id. unbind undoes all of this: it
 * clears every bound field, detaches the four listeners and drops the target, so it can succeed
 * only once per binding.
 */
package com.altebex.xinbandeng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BorrowingDetailsActivity_ViewBinding<T extends BorrowingDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach this view's click listener; the matching field on the target is
   * cleared separately.
   */
  private View borrowingZhinajinView;

  private View borrowingHuankuanView;

  private View borrowingXujieView;

  private View borrowingXujieTView;

  @UiThread
  public BorrowingDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the description string names
    // the field and method in that error, so the layout must contain every id bound here.
    view = Utils.findRequiredView(source, R.id.borrowing_zhinajin, "field 'borrowingZhinajin' and method 'onViewClicked'");
    target.borrowingZhinajin = Utils.castView(view, R.id.borrowing_zhinajin, "field 'borrowingZhinajin'", ImageView.class);
    borrowingZhinajinView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed along because all four listeners share one handler method,
        // which can only branch on the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.borrowing_huankuan, "field 'borrowingHuankuan' and method 'onViewClicked'");
    target.borrowingHuankuan = Utils.castView(view, R.id.borrowing_huankuan, "field 'borrowingHuankuan'", Button.class);
    borrowingHuankuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.borrowing_xujie, "field 'borrowingXujie' and method 'onViewClicked'");
    target.borrowingXujie = Utils.castView(view, R.id.borrowing_xujie, "field 'borrowingXujie'", Button.class);
    borrowingXujieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.borrowing_xujie_t, "field 'borrowingXujieT' and method 'onViewClicked'");
    target.borrowingXujieT = Utils.castView(view, R.id.borrowing_xujie_t, "field 'borrowingXujieT'", Button.class);
    borrowingXujieTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get no click handler, so the lookup and the cast happen in one call instead of
    // the find, cast and keep-the-view steps used above.
    target.borrowingZe = Utils.findRequiredViewAsType(source, R.id.borrowing_ze, "field 'borrowingZe'", TextView.class);
    target.borrowingTs = Utils.findRequiredViewAsType(source, R.id.borrowing_ts, "field 'borrowingTs'", TextView.class);
    target.borrowingSxf = Utils.findRequiredViewAsType(source, R.id.borrowing_sxf, "field 'borrowingSxf'", TextView.class);
    target.borrowingZt = Utils.findRequiredViewAsType(source, R.id.borrowing_zt, "field 'borrowingZt'", TextView.class);
    target.borrowingSj = Utils.findRequiredViewAsType(source, R.id.borrowing_sj, "field 'borrowingSj'", TextView.class);
    target.borrowingJk = Utils.findRequiredViewAsType(source, R.id.borrowing_jk, "field 'borrowingJk'", TextView.class);
    target.borrowingYq = Utils.findRequiredViewAsType(source, R.id.borrowing_yq, "field 'borrowingYq'", TextView.class);
    target.borrowList = Utils.findRequiredViewAsType(source, R.id.borrow_list, "field 'borrowList'", ListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null as the last step below, so a second unbind call stops here instead of
    // failing partway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.borrowingZhinajin = null;
    target.borrowingHuankuan = null;
    target.borrowingXujie = null;
    target.borrowingXujieT = null;
    target.borrowingZe = null;
    target.borrowingTs = null;
    target.borrowingSxf = null;
    target.borrowingZt = null;
    target.borrowingSj = null;
    target.borrowingJk = null;
    target.borrowingYq = null;
    target.borrowList = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // target.
    borrowingZhinajinView.setOnClickListener(null);
    borrowingZhinajinView = null;
    borrowingHuankuanView.setOnClickListener(null);
    borrowingHuankuanView = null;
    borrowingXujieView.setOnClickListener(null);
    borrowingXujieView = null;
    borrowingXujieTView.setOnClickListener(null);
    borrowingXujieTView = null;

    this.target = null;
  }
}
