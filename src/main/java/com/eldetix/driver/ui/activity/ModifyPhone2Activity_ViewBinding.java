/*
 * Binds ModifyPhone2Activity's phone input field and routes taps on the back button and the save
 * button to the single onViewClicked handler, which switches on the tapped view's id. unbind
 * clears the field and both listeners.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;
import com.eldetix.driver.widget.LoginInputView;

public class ModifyPhone2Activity_ViewBinding implements Unbinder {
  private ModifyPhone2Activity target;

  private View backView;

  private View saveView;

  public ModifyPhone2Activity_ViewBinding(ModifyPhone2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPhone2Activity_ViewBinding(final ModifyPhone2Activity target, View source) {
    this.target = target;

    View view;
    target.livPhone = Utils.findRequiredViewAsType(source, R.id.livPhone, "field 'livPhone'", LoginInputView.class);
    // Both listeners pass the tapped view through, since onViewClicked needs its id to tell back
    // from save.
    view = Utils.findRequiredView(source, R.id.imgbtnBack, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPhone2Activity target = this.target;
    // Throws if unbind already ran, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.livPhone = null;

    // Detaching the listeners stops taps from reaching an activity whose field has been nulled.
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
