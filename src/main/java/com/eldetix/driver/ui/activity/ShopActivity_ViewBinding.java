/*
 * Connects ShopActivity's webView field to the layout view with id shopView and clears it again on
 * unbind. The one-argument constructor searches the activity's decor view.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldetix.driver.R;

public class ShopActivity_ViewBinding implements Unbinder {
  private ShopActivity target;

  public ShopActivity_ViewBinding(ShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopActivity_ViewBinding(ShopActivity target, View source) {
    this.target = target;

    // Throws, naming field 'webView', if shopView is missing or is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.shopView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    ShopActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
