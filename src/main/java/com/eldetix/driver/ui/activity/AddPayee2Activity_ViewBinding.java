/*
 * Connects an AddPayee2Activity to its layout. The constructor looks up each view, assigns it to
 * the activity's field, and wires click listeners on tvOpenBank, tvOpenBankCity, tvBind, ivBank
 * and tvAgreement to the matching activity handlers. It keeps the target and each clicked view so
 * that unbind can later clear the fields and detach the listeners. The constructor must run after
 * the layout is set, because every lookup is required, and unbind may be called only once.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;

public class AddPayee2Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call sees this and throws.
   */
  private AddPayee2Activity target;

  /**
   * These view fields are kept only so that unbind can remove their click listeners.
   */
  private View view2131363657;

  private View view2131363658;

  private View view2131363517;

  private View view2131362559;

  private View view2131363495;

  /**
   * Uses the window's decor view as the root of the search, so the whole window hierarchy is
   * covered.
   */
  public AddPayee2Activity_ViewBinding(AddPayee2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddPayee2Activity_ViewBinding(final AddPayee2Activity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if a view is missing or has the wrong type, so a layout that lacks
    // one of these views fails here at bind time.
    target.etCardNum = Utils.findRequiredViewAsType(source, R.id.etCardNum, "field 'etCardNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvOpenBank, "field 'tvOpenBank' and method 'onOpenBankClick'");
    target.tvOpenBank = Utils.castView(view, R.id.tvOpenBank, "field 'tvOpenBank'", TextView.class);
    view2131363657 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenBankClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOpenBankCity, "field 'tvOpenBankCity' and method 'onOpenBankCityClick'");
    target.tvOpenBankCity = Utils.castView(view, R.id.tvOpenBankCity, "field 'tvOpenBankCity'", TextView.class);
    view2131363658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenBankCityClick(p0);
      }
    });
    target.tvCardNumTitle = Utils.findRequiredViewAsType(source, R.id.tvCardNumTitle, "field 'tvCardNumTitle'", TextView.class);
    target.tvOpenBankTitle = Utils.findRequiredViewAsType(source, R.id.tvOpenBankTitle, "field 'tvOpenBankTitle'", TextView.class);
    target.tvOpenBankCityTitle = Utils.findRequiredViewAsType(source, R.id.tvOpenBankCityTitle, "field 'tvOpenBankCityTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBind, "field 'tvBind' and method 'onBindClick'");
    target.tvBind = Utils.castView(view, R.id.tvBind, "field 'tvBind'", TextView.class);
    view2131363517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBank, "field 'ivBank' and method 'onBankClick'");
    target.ivBank = Utils.castView(view, R.id.ivBank, "field 'ivBank'", ImageView.class);
    view2131362559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBankClick(p0);
      }
    });
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cbAgreement, "field 'cbAgreement'", CheckBox.class);
    target.llAgreement = Utils.findRequiredViewAsType(source, R.id.llAgreement, "field 'llAgreement'", LinearLayout.class);
    // tvAgreement is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tvAgreement, "method 'onAgreementClick'");
    view2131363495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgreementClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddPayee2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCardNum = null;
    target.tvOpenBank = null;
    target.tvOpenBankCity = null;
    target.tvCardNumTitle = null;
    target.tvOpenBankTitle = null;
    target.tvOpenBankCityTitle = null;
    target.tvBind = null;
    target.ivBank = null;
    target.cbAgreement = null;
    target.llAgreement = null;

    view2131363657.setOnClickListener(null);
    view2131363657 = null;
    view2131363658.setOnClickListener(null);
    view2131363658 = null;
    view2131363517.setOnClickListener(null);
    view2131363517 = null;
    view2131362559.setOnClickListener(null);
    view2131362559 = null;
    view2131363495.setOnClickListener(null);
    view2131363495 = null;
  }
}
