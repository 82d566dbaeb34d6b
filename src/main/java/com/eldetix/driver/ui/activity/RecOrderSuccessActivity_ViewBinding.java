/*
 * Wires the detail button of RecOrderSuccessActivity to onCheckDetailClick through a debounced
 * listener, and keeps the view so unbind can detach it.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;

public class RecOrderSuccessActivity_ViewBinding implements Unbinder {
  private RecOrderSuccessActivity target;

  private View view2131363539;

  public RecOrderSuccessActivity_ViewBinding(RecOrderSuccessActivity target) {
    // Binds against the window's decor view, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public RecOrderSuccessActivity_ViewBinding(final RecOrderSuccessActivity target, View source) {
    this.target = target;

    View view;
    // The lookup is required: a layout without tvCheckDetail fails binding.
    view = Utils.findRequiredView(source, R.id.tvCheckDetail, "method 'onCheckDetailClick'");
    view2131363539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckDetailClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecOrderSuccessActivity target = this.target;
    // A second unbind throws rather than quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131363539.setOnClickListener(null);
    view2131363539 = null;
  }
}
