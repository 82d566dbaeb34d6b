/*
 * Binds SignActivity's checkbox and sign text to the layout and sends taps on tvSign to
 * onSignClick through a debouncing listener. unbind clears both fields, removes the click listener
 * and drops the target. Calling unbind twice throws.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  /**
   * Kept so that unbind can detach the listener from the same view.
   */
  private View tvSignView;

  public SignActivity_ViewBinding(SignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cbAgreement, "field 'cbAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvSign, "field 'tvSign' and method 'onSignClick'");
    target.tvSign = Utils.castView(view, R.id.tvSign, "field 'tvSign'", TextView.class);
    tvSignView = view;
    // ButterKnife's debouncing listener ignores extra taps that arrive together, so a quick double
    // tap triggers onSignClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSignClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SignActivity target = this.target;
    // target is nulled below, so this is how a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbAgreement = null;
    target.tvSign = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    tvSignView.setOnClickListener(null);
    tvSignView = null;
  }
}
