/*
 * Sets BannerDetailActivity.webView to the view with id webView, taken from the window's decor
 * view by default. unbind nulls the field and the stored target, and a repeated unbind throws
 * IllegalStateException.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldetix.driver.R;

public class BannerDetailActivity_ViewBinding implements Unbinder {
    private BannerDetailActivity target;

    public BannerDetailActivity_ViewBinding(BannerDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BannerDetailActivity_ViewBinding(BannerDetailActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        BannerDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
    }
}
