/*
 * Connects RegistActivity's fields and click handlers to views in its layout. The constructor
 * finds each view by id, casts it to the field's type and stores it in the activity. Four of the
 * views also get debounced click listeners that call the matching activity method. unbind undoes
 * all of this and may run only once.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;
import com.eldetix.driver.widget.LoginInputView;

public class RegistActivity_ViewBinding implements Unbinder {
  private RegistActivity target;

  private View viewCheckCode;

  private View viewSmsImage;

  private View viewRegist;

  private View viewToLogin;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  public RegistActivity_ViewBinding(RegistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing from the layout
    // or the view has another type. The quoted text is used only in that exception message.
    target.tvWelcome = Utils.findRequiredViewAsType(source, R.id.tvWelcome, "field 'tvWelcome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCheckCode, "field 'tvCheckCode' and method 'onCheckCodeClick'");
    target.tvCheckCode = Utils.castView(view, R.id.tvCheckCode, "field 'tvCheckCode'", TextView.class);
    // Kept only so that unbind can remove this listener.
    viewCheckCode = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables them, so a
    // fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckCodeClick(v);
      }
    });
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cbAgreement, "field 'cbAgreement'", CheckBox.class);
    target.livUsername = Utils.findRequiredViewAsType(source, R.id.livUsername, "field 'livUsername'", LoginInputView.class);
    target.livPwd = Utils.findRequiredViewAsType(source, R.id.livPwd, "field 'livPwd'", LoginInputView.class);
    target.livPwdRepeat = Utils.findRequiredViewAsType(source, R.id.livPwdRepeat, "field 'livPwdRepeat'", LoginInputView.class);
    target.livSms = Utils.findRequiredViewAsType(source, R.id.livSms, "field 'livSms'", LoginInputView.class);
    view = Utils.findRequiredView(source, R.id.tvsms_imgview, "field 'tvsms_imgview' and method 'onCheckCodeClickImg'");
    target.tvsms_imgview = Utils.castView(view, R.id.tvsms_imgview, "field 'tvsms_imgview'", ImageView.class);
    viewSmsImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckCodeClickImg(v);
      }
    });
    target.livSms_img = Utils.findRequiredViewAsType(source, R.id.livSms_img, "field 'livSms_img'", LoginInputView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tvAgreement, "field 'tvAgreement'", TextView.class);
    target.tvSecretRight = Utils.findRequiredViewAsType(source, R.id.tvSecretRight, "field 'tvSecretRight'", TextView.class);
    // tvRegist has no field in the activity; only its listener is bound, and the view is held just
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tvRegist, "method 'onRegistClick'");
    viewRegist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRegistClick(v);
      }
    });
    // Like tvRegist, tvToLogin is bound for its click only.
    view = Utils.findRequiredView(source, R.id.tvToLogin, "method 'onToLoginClick'");
    viewToLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToLoginClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegistActivity target = this.target;
    // Nulling target marks the binding as cleared, so a second call fails here instead of touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWelcome = null;
    target.tvCheckCode = null;
    target.cbAgreement = null;
    target.livUsername = null;
    target.livPwd = null;
    target.livPwdRepeat = null;
    target.livSms = null;
    target.tvsms_imgview = null;
    target.livSms_img = null;
    target.tvAgreement = null;
    target.tvSecretRight = null;

    // Listeners are removed so these views no longer call back into the activity after unbinding.
    viewCheckCode.setOnClickListener(null);
    viewCheckCode = null;
    viewSmsImage.setOnClickListener(null);
    viewSmsImage = null;
    viewRegist.setOnClickListener(null);
    viewRegist = null;
    viewToLogin.setOnClickListener(null);
    viewToLogin = null;
  }
}
