/*
 * Connects a LoginActivity to its layout. It looks up ten views by id under a root view, assigns
 * them to the activity's fields, and attaches debounced click listeners to seven views that
 * forward taps to the activity's handlers. The check-code and login-toggle views are both fields
 * and click targets, while the other five clickable views are held only by this binder. unbind
 * clears the fields, detaches all seven listeners and drops the binder's target, so a second call
 * throws.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;
import com.eldetix.driver.widget.LoginInputView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each of these seven view references exists so unbind can clear the listener set in the
   * constructor.
   */
  private View checkCodeView;

  private View loginToggleView;

  private View updatePhoneView;

  private View loginView;

  private View oneKeyLoginView;

  private View registNewView;

  private View forgetPwdView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, which holds the content view once it has been set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.tvWelcome = Utils.findRequiredViewAsType(source, R.id.tvWelcome, "field 'tvWelcome'", TextView.class);
    target.livUsername = Utils.findRequiredViewAsType(source, R.id.livUsername, "field 'livUsername'", LoginInputView.class);
    target.livPwd = Utils.findRequiredViewAsType(source, R.id.livPwd, "field 'livPwd'", LoginInputView.class);
    target.livSms = Utils.findRequiredViewAsType(source, R.id.livSms, "field 'livSms'", LoginInputView.class);
    // llSms is cast to RelativeLayout, so the layout element with that id must be a RelativeLayout
    // or subclass, or binding throws.
    target.llSms = Utils.findRequiredViewAsType(source, R.id.llSms, "field 'llSms'", RelativeLayout.class);
    // Found once and used twice: cast into tvCheckCode and given the listener that calls
    // onCheckCodeClick.
    view = Utils.findRequiredView(source, R.id.tvCheckCode, "field 'tvCheckCode' and method 'onCheckCodeClick'");
    target.tvCheckCode = Utils.castView(view, R.id.tvCheckCode, "field 'tvCheckCode'", TextView.class);
    checkCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckCodeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLoginToggle, "field 'tvLoginToggle' and method 'onLoginToggleClick'");
    target.tvLoginToggle = Utils.castView(view, R.id.tvLoginToggle, "field 'tvLoginToggle'", TextView.class);
    loginToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginToggleClick(p0);
      }
    });
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tvAgreement, "field 'tvAgreement'", TextView.class);
    target.tvSecretRight = Utils.findRequiredViewAsType(source, R.id.tvSecretRight, "field 'tvSecretRight'", TextView.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cbAgreement, "field 'cbAgreement'", CheckBox.class);
    // This handler takes no argument, so unlike the other handlers here it does not receive the
    // tapped view.
    view = Utils.findRequiredView(source, R.id.tvUpdatePhone, "method 'onViewClicked'");
    updatePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The login, one-key login, register and forgot-password buttons are click-only, and each
    // forwards the tapped view to its own handler.
    view = Utils.findRequiredView(source, R.id.tvLogin, "method 'onLoginClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOneKeyLogin, "method 'onOneKeyLoginClick'");
    oneKeyLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOneKeyLoginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegistNew, "method 'onRegistNewClick'");
    registNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegistNewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgetPwd, "method 'onForgetPwdClick'");
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetPwdClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target doubles as the bound flag; null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWelcome = null;
    target.livUsername = null;
    target.livPwd = null;
    target.livSms = null;
    target.llSms = null;
    target.tvCheckCode = null;
    target.tvLoginToggle = null;
    target.tvAgreement = null;
    target.tvSecretRight = null;
    target.cbAgreement = null;

    // Each listener is detached before its reference is dropped, so the views no longer call into
    // the activity after unbind.
    checkCodeView.setOnClickListener(null);
    checkCodeView = null;
    loginToggleView.setOnClickListener(null);
    loginToggleView = null;
    updatePhoneView.setOnClickListener(null);
    updatePhoneView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    oneKeyLoginView.setOnClickListener(null);
    oneKeyLoginView = null;
    registNewView.setOnClickListener(null);
    registNewView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
  }
}
