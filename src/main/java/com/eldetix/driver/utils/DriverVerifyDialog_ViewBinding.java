/*
 * A ButterKnife binder for DriverVerifyDialog. It finds the phone, send and code views by id,
 * assigns them to the dialog's fields, and sends clicks on the send and confirm views to
 * onViewClicked. The unbind method reverses all of this once.
 */
package com.eldetix.driver.utils;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;

public class DriverVerifyDialog_ViewBinding implements Unbinder {
  private DriverVerifyDialog target;

  private View tSendCodeView;
  private View positiveView;

  public DriverVerifyDialog_ViewBinding(DriverVerifyDialog target) {
    // Uses the window's decor view, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DriverVerifyDialog_ViewBinding(final DriverVerifyDialog target, View source) {
    this.target = target;

    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    View view;
    // findRequiredView throws with this description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tSendCode, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tSendCode, "field 'tvSendCode'", TextView.class);
    tSendCodeView = view;
    // The debouncing listener drops taps that arrive in quick succession, so one rapid double tap
    // sends only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvPositive, "method 'onViewClicked'");
    positiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DriverVerifyDialog target = this.target;
    // A second call throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvSendCode = null;
    target.etCode = null;

    // Clearing the listeners stops them from holding the dialog after unbinding.
    tSendCodeView.setOnClickListener(null);
    tSendCodeView = null;
    positiveView.setOnClickListener(null);
    positiveView = null;
  }
}
