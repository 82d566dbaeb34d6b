/*
 * Connects AccountActivity's layout to its fields and click handlers. The constructor finds each
 * id under the source view with required lookups, stores the two row containers on the activity,
 * and attaches DebouncingOnClickListeners to eight views. Each listener forwards to the matching
 * handler. Each clickable view is also kept in a field of this class so that unbind can detach its
 * listener. unbind can succeed only once per binding.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;

public class AccountActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as cleared.
   */
  private AccountActivity target;

  /**
   * Each of these eight view fields holds a clickable view only so unbind can clear its listener
   * later.
   */
  private View view2131363636;

  private View view2131363637;

  private View view2131363685;

  private View view2131363495;

  private View view2131363734;

  private View view2131363570;

  private View view2131363559;

  private View view2131363627;

  public AccountActivity_ViewBinding(AccountActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    // Assigned directly from another class, so these fields must not be private in
    // AccountActivity.
    target.rlModifyPwd = Utils.findRequiredViewAsType(source, R.id.rlModifyPwd, "field 'rlModifyPwd'", RelativeLayout.class);
    target.rlDelAccound = Utils.findRequiredViewAsType(source, R.id.rlDelAccound, "field 'rlDelAccound'", RelativeLayout.class);
    // The local view is reused for each click target in turn, and each is copied to its own field
    // before the next lookup.
    view = Utils.findRequiredView(source, R.id.tvModifyPhone, "method 'onModifyPhoneClick'");
    view2131363636 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, which keeps a double
    // tap from opening a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifyPhoneClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvModifyPwd, "method 'onModifyPwdClick'");
    view2131363637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifyPwdClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivacyPolicy, "method 'onPrivacyPolicyClick'");
    view2131363685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyPolicyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgreement, "method 'onAgreementClick'");
    view2131363495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgreementClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShareThird, "method 'onShareThirdClick'");
    view2131363734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareThirdClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFaceAuth, "method 'onFaceAuthClick'");
    view2131363570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFaceAuthClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelAccount, "method 'onDelAccountClick'");
    view2131363559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelAccountClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogout, "method 'onLogoutClick'");
    view2131363627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountActivity target = this.target;
    // A second call throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared before the listeners, so after unbind neither side holds
    // the other.
    target.rlModifyPwd = null;
    target.rlDelAccound = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds on
    // to the activity.
    view2131363636.setOnClickListener(null);
    view2131363636 = null;
    view2131363637.setOnClickListener(null);
    view2131363637 = null;
    view2131363685.setOnClickListener(null);
    view2131363685 = null;
    view2131363495.setOnClickListener(null);
    view2131363495 = null;
    view2131363734.setOnClickListener(null);
    view2131363734 = null;
    view2131363570.setOnClickListener(null);
    view2131363570 = null;
    view2131363559.setOnClickListener(null);
    view2131363559 = null;
    view2131363627.setOnClickListener(null);
    view2131363627 = null;
  }
}
