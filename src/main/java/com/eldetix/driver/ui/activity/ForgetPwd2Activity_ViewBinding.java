/*
 * Attaches the views of ForgetPwd2Activity to its fields and connects the save button to
 * onSaveClick. The unbind method later releases those references and the listener.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;
import com.eldetix.driver.widget.LoginInputView;

public class ForgetPwd2Activity_ViewBinding implements Unbinder {
  private ForgetPwd2Activity target;

  private View tvSave;

  public ForgetPwd2Activity_ViewBinding(ForgetPwd2Activity target) {
    // Uses the window's decor view as the root, so each id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwd2Activity_ViewBinding(final ForgetPwd2Activity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or has a different type, and the description string names the
    // field in the error.
    target.livNewPwd = Utils.findRequiredViewAsType(source, R.id.livNewPwd, "field 'livNewPwd'", LoginInputView.class);
    target.livNewPwdRepeat = Utils.findRequiredViewAsType(source, R.id.livNewPwdRepeat, "field 'livNewPwdRepeat'", LoginInputView.class);
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onSaveClick'");
    tvSave = view;
    // The debouncing listener drops rapid repeated clicks before it forwards a click to
    // onSaveClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwd2Activity target = this.target;
    // Unbinding twice is rejected, because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.livNewPwd = null;
    target.livNewPwdRepeat = null;

    // Detaching the listener stops its reference to target from keeping the activity alive.
    tvSave.setOnClickListener(null);
    tvSave = null;
  }
}
