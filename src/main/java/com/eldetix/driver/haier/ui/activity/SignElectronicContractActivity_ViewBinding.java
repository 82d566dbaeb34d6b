/*
 * Binds the electronic-contract screen. tvTitle and cbAgreement are stored on the activity, and
 * taps on the back button and the sign text both go to onViewClicked, which switches on view id.
 * flContent is not bound here; the activity uses it only by id. unbind nulls the two fields,
 * detaches both listeners, and throws on a repeated call.
 */
package com.eldetix.driver.haier.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;

public class SignElectronicContractActivity_ViewBinding implements Unbinder {
  private SignElectronicContractActivity target;

  /**
   * Held so unbind can clear the back button's listener.
   */
  private View viewImgbtnBack;

  private View viewTvSign;

  public SignElectronicContractActivity_ViewBinding(SignElectronicContractActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignElectronicContractActivity_ViewBinding(final SignElectronicContractActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cbAgreement, "field 'cbAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.imgbtnBack, "method 'onViewClicked'");
    viewImgbtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The sign view must exist in the layout, or binding fails with an error naming onViewClicked.
    view = Utils.findRequiredView(source, R.id.tvSign, "method 'onViewClicked'");
    viewTvSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SignElectronicContractActivity target = this.target;
    // The target is cleared first, so any second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.cbAgreement = null;

    // Detaching both listeners releases their references to the activity.
    viewImgbtnBack.setOnClickListener(null);
    viewImgbtnBack = null;
    viewTvSign.setOnClickListener(null);
    viewTvSign = null;
  }
}
