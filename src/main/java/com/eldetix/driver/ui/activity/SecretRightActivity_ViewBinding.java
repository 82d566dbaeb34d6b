/*
 * Connects SecretRightActivity to its layout: the constructor stores the activity, looks up the
 * webView and back-button views in the given root, assigns the WebView field and routes
 * back-button clicks to onViewClicked. unbind reverses both steps and may run only once.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;

public class SecretRightActivity_ViewBinding implements Unbinder {
  private SecretRightActivity target;

  private View view7f0a02a7;

  @UiThread
  public SecretRightActivity_ViewBinding(SecretRightActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecretRightActivity_ViewBinding(final SecretRightActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.imgbtnBack, "method 'onViewClicked'");
    view7f0a02a7 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap calls onViewClicked only once.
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
    SecretRightActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    view7f0a02a7.setOnClickListener(null);
    view7f0a02a7 = null;
  }
}
