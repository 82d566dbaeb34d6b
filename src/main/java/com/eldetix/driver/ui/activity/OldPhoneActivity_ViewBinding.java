/*
 * Wires an OldPhoneActivity to its layout. The constructor looks up the two input views and the
 * code text view, stores them in the activity's fields, and sends clicks on the code view and the
 * back button to the activity's onViewClicked. The two clicked views are kept here so that unbind
 * can detach their listeners. Unbind clears every field it set and may run only once.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;
import com.eldetix.driver.widget.LoginInputView;

public class OldPhoneActivity_ViewBinding implements Unbinder {
  private OldPhoneActivity target;

  private View tvCheckCodeView;

  private View imgbtnBackView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set
   * before this runs.
   */
  public OldPhoneActivity_ViewBinding(OldPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OldPhoneActivity_ViewBinding(final OldPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.livUsername = Utils.findRequiredViewAsType(source, R.id.livUsername, "field 'livUsername'", LoginInputView.class);
    target.livSms = Utils.findRequiredViewAsType(source, R.id.livSms, "field 'livSms'", LoginInputView.class);
    // One lookup serves both the field and the click handler, and the view is kept in
    // tvCheckCodeView for unbind.
    view = Utils.findRequiredView(source, R.id.tvCheckCode, "field 'tvCheckCode' and method 'onViewClicked'");
    target.tvCheckCode = Utils.castView(view, R.id.tvCheckCode, "field 'tvCheckCode'", TextView.class);
    tvCheckCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button is kept only in imgbtnBackView, not on the activity, because only its click
    // is bound.
    view = Utils.findRequiredView(source, R.id.imgbtnBack, "method 'onViewClicked'");
    imgbtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OldPhoneActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.livUsername = null;
    target.livSms = null;
    target.tvCheckCode = null;

    // Removing the listeners lets go of the anonymous handlers, which hold the activity as target.
    tvCheckCodeView.setOnClickListener(null);
    tvCheckCodeView = null;
    imgbtnBackView.setOnClickListener(null);
    imgbtnBackView = null;
  }
}
