/*
 * Connects FaceResultActivity to its layout: the constructor looks up the success panel, failure
 * panel and result text into the activity and sends tvAuth clicks to onAuthClick, and unbind
 * reverses this.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;

public class FaceResultActivity_ViewBinding implements Unbinder {
  private FaceResultActivity target;

  private View tvAuthView;

  /**
   * Searches the window's decor view, so the layout must already be set.
   */
  public FaceResultActivity_ViewBinding(FaceResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FaceResultActivity_ViewBinding(final FaceResultActivity target, View source) {
    this.target = target;

    View view;
    target.llSuccess = Utils.findRequiredViewAsType(source, R.id.llSuccess, "field 'llSuccess'", LinearLayout.class);
    target.llFailure = Utils.findRequiredViewAsType(source, R.id.llFailure, "field 'llFailure'", LinearLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    // tvAuth has no field, only a click handler, so the view is kept here for unbind to detach it.
    view = Utils.findRequiredView(source, R.id.tvAuth, "method 'onAuthClick'");
    tvAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuthClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FaceResultActivity target = this.target;
    // Fails on a second unbind; target is nulled first so any later call sees the bindings as
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSuccess = null;
    target.llFailure = null;
    target.tvResult = null;

    tvAuthView.setOnClickListener(null);
    tvAuthView = null;
  }
}
