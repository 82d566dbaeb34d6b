/*
 * Binds the single webView field of AcctWebViewActivity to the view with that id and clears it
 * again in unbind. No click handlers are attached.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldetix.driver.R;
import com.valsavan.base.widget.LollipopFixedWebView;

public class AcctWebViewActivity_ViewBinding implements Unbinder {
  private AcctWebViewActivity target;

  public AcctWebViewActivity_ViewBinding(AcctWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AcctWebViewActivity_ViewBinding(AcctWebViewActivity target, View source) {
    this.target = target;

    // The lookup is required, so a layout without this id fails during binding instead of leaving
    // webView null.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", LollipopFixedWebView.class);
  }

  @Override
  public void unbind() {
    AcctWebViewActivity target = this.target;
    // Guards against a second unbind; the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
