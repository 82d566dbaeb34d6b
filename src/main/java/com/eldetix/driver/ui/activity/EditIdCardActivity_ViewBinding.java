/*
 * Binds EditIdCardActivity's etIdCode field to its view and attaches debounced click listeners to
 * the back button and the next button. Both listeners call onViewClicked, which tells them apart
 * by view id. unbind undoes each step and may be called only once: a second call finds target null
 * and throws IllegalStateException.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;

public class EditIdCardActivity_ViewBinding implements Unbinder {
  private EditIdCardActivity target;

  /**
   * Holds the back button so unbind can detach its listener.
   */
  private View view7f0a02a7;

  /**
   * Holds the next button so unbind can detach its listener.
   */
  private View view7f0a0740;

  @UiThread
  public EditIdCardActivity_ViewBinding(EditIdCardActivity target) {
    // Uses the window's decor view as the root for finding views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditIdCardActivity_ViewBinding(final EditIdCardActivity target, View source) {
    this.target = target;

    View view;
    target.etIdCode = Utils.findRequiredViewAsType(source, R.id.etIdCode, "field 'etIdCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgbtnBack, "method 'onViewClicked'");
    view7f0a02a7 = view;
    // DebouncingOnClickListener suppresses a second click that lands in quick succession, so one
    // tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNext, "method 'onViewClicked'");
    view7f0a0740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditIdCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast.
    this.target = null;

    target.etIdCode = null;

    view7f0a02a7.setOnClickListener(null);
    view7f0a02a7 = null;
    view7f0a0740.setOnClickListener(null);
    view7f0a0740 = null;
  }
}
