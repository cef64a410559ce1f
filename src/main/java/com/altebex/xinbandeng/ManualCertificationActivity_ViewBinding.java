/*
 * Binds the activity's annotated view fields and click handlers to views found in a source view,
 * and clears them again on unbind. The constructor looks up each required view by id and casts it
 * into the target's field. For the six clickable views it keeps the view and sets a listener that
 * forwards to onViewClicked. unbind nulls the fields, removes those listeners and clears target,
 * so it can run only once per binding.
 */
package com.altebex.xinbandeng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Created by ButterKnife.bind in onCreate with the activity as both target and owner of the source
 * views.
 */
public class ManualCertificationActivity_ViewBinding<T extends ManualCertificationActivity> implements Unbinder {
  /**
   * Set to null by unbind, which treats null as already unbound.
   */
  protected T target;

  /**
   * Each of the six view fields keeps one clickable view so that unbind can remove its listener.
   */
  private View view2131624162;

  private View view2131624163;

  private View view2131624164;

  private View view2131624165;

  private View view2131624167;

  private View view2131624040;

  /**
   * Must run on the UI thread; if a required id is not in source, the lookup throws with the field
   * name in its message.
   */
  @UiThread
  public ManualCertificationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.smT = Utils.findRequiredViewAsType(source, R.id.sm_t, "field 'smT'", TextView.class);
    target.manualName = Utils.findRequiredViewAsType(source, R.id.manual_name, "field 'manualName'", EditText.class);
    target.manualHm = Utils.findRequiredViewAsType(source, R.id.manual_hm, "field 'manualHm'", EditText.class);
    // findRequiredView and castView are used where the same view also gets a listener, so the
    // plain View can be kept in view2131624162.
    view = Utils.findRequiredView(source, R.id.manual_zm, "field 'manualZm' and method 'onViewClicked'");
    target.manualZm = Utils.castView(view, R.id.manual_zm, "field 'manualZm'", ImageView.class);
    view2131624162 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manual_fm, "field 'manualFm' and method 'onViewClicked'");
    target.manualFm = Utils.castView(view, R.id.manual_fm, "field 'manualFm'", ImageView.class);
    view2131624163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manual_sc, "field 'manualSc' and method 'onViewClicked'");
    target.manualSc = Utils.castView(view, R.id.manual_sc, "field 'manualSc'", ImageView.class);
    view2131624164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manual_dh, "field 'manualDh' and method 'onViewClicked'");
    target.manualDh = Utils.castView(view, R.id.manual_dh, "field 'manualDh'", LinearLayout.class);
    view2131624165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manual_sq, "field 'manualSq' and method 'onViewClicked'");
    target.manualSq = Utils.castView(view, R.id.manual_sq, "field 'manualSq'", Button.class);
    view2131624167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.manualTel = Utils.findRequiredViewAsType(source, R.id.manual_tel, "field 'manualTel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zaixian_kefu, "field 'zaixianKefu' and method 'onViewClicked'");
    target.zaixianKefu = Utils.castView(view, R.id.zaixian_kefu, "field 'zaixianKefu'", LinearLayout.class);
    view2131624040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // zaixian_kefu calls the overload without arguments, unlike the other five views.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.smT = null;
    target.manualName = null;
    target.manualHm = null;
    target.manualZm = null;
    target.manualFm = null;
    target.manualSc = null;
    target.manualDh = null;
    target.manualSq = null;
    target.manualTel = null;
    target.zaixianKefu = null;

    // Removing the listeners drops their references to the target activity held by the views.
    view2131624162.setOnClickListener(null);
    view2131624162 = null;
    view2131624163.setOnClickListener(null);
    view2131624163 = null;
    view2131624164.setOnClickListener(null);
    view2131624164 = null;
    view2131624165.setOnClickListener(null);
    view2131624165 = null;
    view2131624167.setOnClickListener(null);
    view2131624167 = null;
    view2131624040.setOnClickListener(null);
    view2131624040 = null;

    this.target = null;
  }
}
