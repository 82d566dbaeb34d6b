/*
 * Links DriverAuthFragment1's annotated fields to views in the given layout and sends clicks on
 * the two card images and the avatar row to the fragment's handlers. The constructor looks up each
 * id with Utils.findRequired* helpers and keeps the three clickable views so that unbind can
 * detach their listeners. unbind then clears every bound field and may be called only once.
 */
package com.eldetix.driver.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;
import com.valsavan.base.widget.ProgressImageView;

public class DriverAuthFragment1_ViewBinding implements Unbinder {
  private DriverAuthFragment1 target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View ivIdCardForgroundView;

  private View ivIdCardBackgroundView;

  private View llAvatarView;

  public DriverAuthFragment1_ViewBinding(final DriverAuthFragment1 target, View source) {
    this.target = target;

    View view;
    target.ivDriverAvatar = Utils.findRequiredViewAsType(source, R.id.ivDriverAvatar, "field 'ivDriverAvatar'", ProgressImageView.class);
    view = Utils.findRequiredView(source, R.id.ivIdCardForground, "field 'ivIdCardForground' and method 'onIdCardForgroundClick'");
    target.ivIdCardForground = Utils.castView(view, R.id.ivIdCardForground, "field 'ivIdCardForground'", ProgressImageView.class);
    ivIdCardForgroundView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the fragment's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIdCardForgroundClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivIdCardBackground, "field 'ivIdCardBackground' and method 'onIdCardBackgroundClick'");
    target.ivIdCardBackground = Utils.castView(view, R.id.ivIdCardBackground, "field 'ivIdCardBackground'", ProgressImageView.class);
    ivIdCardBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIdCardBackgroundClick(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etIdCode = Utils.findRequiredViewAsType(source, R.id.etIdCode, "field 'etIdCode'", EditText.class);
    target.llIdCardTitle1 = Utils.findRequiredViewAsType(source, R.id.llIdCardTitle1, "field 'llIdCardTitle1'", LinearLayout.class);
    target.llIdCardTitle2 = Utils.findRequiredViewAsType(source, R.id.llIdCardTitle2, "field 'llIdCardTitle2'", LinearLayout.class);
    // llAvatar is looked up only for its click handler; no fragment field holds it.
    view = Utils.findRequiredView(source, R.id.llAvatar, "method 'onDriverAvatarClick'");
    llAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDriverAvatarClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DriverAuthFragment1 target = this.target;
    // target is cleared first, so a second unbind call fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDriverAvatar = null;
    target.ivIdCardForground = null;
    target.ivIdCardBackground = null;
    target.etName = null;
    target.etIdCode = null;
    target.llIdCardTitle1 = null;
    target.llIdCardTitle2 = null;

    // Removing the listeners drops the views' references to the fragment through the anonymous
    // click classes.
    ivIdCardForgroundView.setOnClickListener(null);
    ivIdCardForgroundView = null;
    ivIdCardBackgroundView.setOnClickListener(null);
    ivIdCardBackgroundView = null;
    llAvatarView.setOnClickListener(null);
    llAvatarView = null;
  }
}
