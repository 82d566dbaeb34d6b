/*
 * Attaches a debouncing click listener to the tvDelAccount view, which filters rapid repeated
 * taps, and forwards clicks to onDelAccountClick. It keeps the view so unbind can remove the
 * listener.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;

public class DelAccountActivity_ViewBinding implements Unbinder {
  private DelAccountActivity target;

  /**
   * Kept only so unbind can detach the listener and drop the reference.
   */
  private View tvDelAccount;

  public DelAccountActivity_ViewBinding(DelAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DelAccountActivity_ViewBinding(final DelAccountActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvDelAccount, "method 'onDelAccountClick'");
    tvDelAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDelAccountClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvDelAccount.setOnClickListener(null);
    tvDelAccount = null;
  }
}
