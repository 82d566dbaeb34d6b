/*
 * Binds the activity's webView field to the WebView with id webView, found under the window's
 * decor view unless another root view is passed in. unbind clears that field again.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldetix.driver.R;

public class CustomWebViewActivity_ViewBinding implements Unbinder {
  private CustomWebViewActivity target;

  public CustomWebViewActivity_ViewBinding(CustomWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomWebViewActivity_ViewBinding(CustomWebViewActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    CustomWebViewActivity target = this.target;
    // The first call nulls target, so a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
