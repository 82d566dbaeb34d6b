/*
 * Binds ModifyPwdActivity's three password inputs by id from the given root and sends debounced
 * taps on the save view to onSaveClick. unbind clears the fields and detaches the save listener.
 * It throws IllegalStateException if the bindings were already cleared.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;
import com.eldetix.driver.widget.LoginInputView;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  /**
   * Kept only so that unbind can remove the click listener, because the save view is not a field
   * on the activity.
   */
  private View tvSaveClickView;

  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    this.target = target;

    View view;
    target.livOldPwd = Utils.findRequiredViewAsType(source, R.id.livOldPwd, "field 'livOldPwd'", LoginInputView.class);
    target.livNewPwd = Utils.findRequiredViewAsType(source, R.id.livNewPwd, "field 'livNewPwd'", LoginInputView.class);
    target.livNewPwdRepeat = Utils.findRequiredViewAsType(source, R.id.livNewPwdRepeat, "field 'livNewPwdRepeat'", LoginInputView.class);
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onSaveClick'");
    tvSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // The first unbind nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.livOldPwd = null;
    target.livNewPwd = null;
    target.livNewPwdRepeat = null;

    tvSaveClickView.setOnClickListener(null);
    tvSaveClickView = null;
  }
}
