/*
 * Connects ModifyPhoneActivity's layout to its fields and click handler. The constructor finds the
 * send-code text, status text and code input by id, and sends debounced taps on the send-code text
 * and back button to onViewClicked. unbind reverses this and may be called only once.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  private ModifyPhoneActivity target;

  private View tvCheckCodeClickView;

  private View imgbtnBackClickView;

  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
    // With only the activity given, its window's decor view is the root searched for ids.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    // The send-code view is both a field and a click target, so it is fetched once and kept for
    // unbind to detach its listener.
    view = Utils.findRequiredView(source, R.id.tvCheckCode, "field 'tvCheckCode' and method 'onViewClicked'");
    target.tvCheckCode = Utils.castView(view, R.id.tvCheckCode, "field 'tvCheckCode'", TextView.class);
    tvCheckCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStatu = Utils.findRequiredViewAsType(source, R.id.tvStatu, "field 'tvStatu'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", VerifyCodeEditText.class);
    view = Utils.findRequiredView(source, R.id.imgbtnBack, "method 'onViewClicked'");
    imgbtnBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPhoneActivity target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCheckCode = null;
    target.tvStatu = null;
    target.etCode = null;

    tvCheckCodeClickView.setOnClickListener(null);
    tvCheckCodeClickView = null;
    imgbtnBackClickView.setOnClickListener(null);
    imgbtnBackClickView = null;
  }
}
