/*
 * Binds WebViewActivity's webView and webOk fields from the layout and routes clicks on webOk to
 * onViewClicked. unbind clears the fields and the listener and can run only once: a second call
 * throws IllegalStateException.
 */
package com.altebex.xinbandeng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
  protected T target;

  private View okView;

  @UiThread
  public WebViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    // If a view is missing, the find calls throw IllegalStateException naming the field, so a
    // layout without web_ok fails here rather than later.
    view = Utils.findRequiredView(source, R.id.web_ok, "field 'webOk' and method 'onViewClicked'");
    target.webOk = Utils.castView(view, R.id.web_ok, "field 'webOk'", Button.class);
    // Kept so unbind can detach the click listener after the target's fields are cleared.
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.webOk = null;

    okView.setOnClickListener(null);
    okView = null;

    this.target = null;
  }
}
