/*
 * Attaches the ForgetPwdActivity views to their fields and wires its two buttons to their click
 * methods. The unbind method releases the field references and clears both listeners.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;
import com.eldetix.driver.widget.LoginInputView;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View tvCheckCodeView;

  private View tvNext;

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.livUsername = Utils.findRequiredViewAsType(source, R.id.livUsername, "field 'livUsername'", LoginInputView.class);
    // tvCheckCode is both a field and a click target, so the view is found once, cast for the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvCheckCode, "field 'tvCheckCode' and method 'onCheckCodeClick'");
    target.tvCheckCode = Utils.castView(view, R.id.tvCheckCode, "field 'tvCheckCode'", TextView.class);
    tvCheckCodeView = view;
    // Debounced clicks on the send button reach onCheckCodeClick, which asks the presenter for a
    // new code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckCodeClick(p0);
      }
    });
    target.livSms = Utils.findRequiredViewAsType(source, R.id.livSms, "field 'livSms'", LoginInputView.class);
    // tvNext has no field of its own; only its listener is set, and the view is kept so unbind can
    // clear it.
    view = Utils.findRequiredView(source, R.id.tvNext, "method 'onNextClick'");
    tvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second unbind throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.livUsername = null;
    target.tvCheckCode = null;
    target.livSms = null;

    // Clearing both listeners drops the anonymous classes' references to the activity.
    tvCheckCodeView.setOnClickListener(null);
    tvCheckCodeView = null;
    tvNext.setOnClickListener(null);
    tvNext = null;
  }
}
