/*
 * Binds a LoadPdfActivity's progress bar and web view fields to views found by id under a root
 * view, and unbind clears them again. The one-argument constructor uses the activity window's
 * decor view as that root.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldetix.driver.R;
import com.valsavan.base.widget.LollipopFixedWebView;

public class LoadPdfActivity_ViewBinding implements Unbinder {
  private LoadPdfActivity target;

  public LoadPdfActivity_ViewBinding(LoadPdfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoadPdfActivity_ViewBinding(LoadPdfActivity target, View source) {
    this.target = target;

    target.pbPdf = Utils.findRequiredViewAsType(source, R.id.pbPdf, "field 'pbPdf'", ProgressBar.class);
    target.wvPdf = Utils.findRequiredViewAsType(source, R.id.wvPdf, "field 'wvPdf'", LollipopFixedWebView.class);
  }

  @Override
  public void unbind() {
    LoadPdfActivity target = this.target;
    // A second unbind call throws rather than passing silently, because the first call nulls
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbPdf = null;
    target.wvPdf = null;
  }
}
