/*
 * Wires HaierApplyAdvanceActivity to its layout. The constructor looks up each required view by id
 * inside source, assigns it to the matching target field, and gives four of those views debounced
 * click listeners that forward to the activity's click methods. Those four views are kept so that
 * unbind can detach their listeners. unbind then nulls every field; it may be called only once.
 */
package com.eldetix.driver.haier.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;

public class HaierApplyAdvanceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that as its already-unbound check.
   */
  private HaierApplyAdvanceActivity target;

  /**
   * The four click views are kept only so that unbind can remove their listeners.
   */
  private View cancelClickView;

  private View treatClickView;

  private View applyClickView;

  private View timeLayoutClickView;

  @UiThread
  public HaierApplyAdvanceActivity_ViewBinding(HaierApplyAdvanceActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HaierApplyAdvanceActivity_ViewBinding(final HaierApplyAdvanceActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.apply_status = Utils.findRequiredViewAsType(source, R.id.apply_status, "field 'apply_status'", TextView.class);
    target.apply_text2 = Utils.findRequiredViewAsType(source, R.id.apply_text2, "field 'apply_text2'", TextView.class);
    target.apply_reason = Utils.findRequiredViewAsType(source, R.id.apply_reason, "field 'apply_reason'", TextView.class);
    target.apply_text3 = Utils.findRequiredViewAsType(source, R.id.apply_text3, "field 'apply_text3'", TextView.class);
    target.apply_advancetime = Utils.findRequiredViewAsType(source, R.id.apply_advancetime, "field 'apply_advancetime'", TextView.class);
    target.apply_orderid = Utils.findRequiredViewAsType(source, R.id.apply_orderid, "field 'apply_orderid'", TextView.class);
    target.apply_driver = Utils.findRequiredViewAsType(source, R.id.apply_driver, "field 'apply_driver'", TextView.class);
    target.apply_carnum = Utils.findRequiredViewAsType(source, R.id.apply_carnum, "field 'apply_carnum'", TextView.class);
    target.apply_money = Utils.findRequiredViewAsType(source, R.id.apply_money, "field 'apply_money'", TextView.class);
    target.apply_rate = Utils.findRequiredViewAsType(source, R.id.apply_rate, "field 'apply_rate'", TextView.class);
    target.apply_servicemoney = Utils.findRequiredViewAsType(source, R.id.apply_servicemoney, "field 'apply_servicemoney'", TextView.class);
    target.apply_realmoney = Utils.findRequiredViewAsType(source, R.id.apply_realmoney, "field 'apply_realmoney'", TextView.class);
    target.apply_payee_name = Utils.findRequiredViewAsType(source, R.id.apply_payee_name, "field 'apply_payee_name'", TextView.class);
    target.apply_payee_idcard = Utils.findRequiredViewAsType(source, R.id.apply_payee_idcard, "field 'apply_payee_idcard'", TextView.class);
    target.apply_payee_banknum = Utils.findRequiredViewAsType(source, R.id.apply_payee_banknum, "field 'apply_payee_banknum'", TextView.class);
    target.apply_payee_phonenum = Utils.findRequiredViewAsType(source, R.id.apply_payee_phonenum, "field 'apply_payee_phonenum'", TextView.class);
    target.apply_time = Utils.findRequiredViewAsType(source, R.id.apply_time, "field 'apply_time'", TextView.class);
    // Fetches the view once and uses it both as the field and as the click source, so the
    // description names both.
    view = Utils.findRequiredView(source, R.id.apply_cancle, "field 'apply_cancle' and method 'clickCancel'");
    target.apply_cancle = Utils.castView(view, R.id.apply_cancle, "field 'apply_cancle'", TextView.class);
    cancelClickView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has settled, so
    // a double tap calls clickCancel only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
    target.apply_treat_layout = Utils.findRequiredViewAsType(source, R.id.apply_treat_layout, "field 'apply_treat_layout'", RelativeLayout.class);
    target.apply_status_layout = Utils.findRequiredViewAsType(source, R.id.apply_status_layout, "field 'apply_status_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.apply_treat, "field 'apply_treat' and method 'clickTreat'");
    target.apply_treat = Utils.castView(view, R.id.apply_treat, "field 'apply_treat'", TextView.class);
    treatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTreat();
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_apply, "field 'apply_apply' and method 'clickApply_apply'");
    target.apply_apply = Utils.castView(view, R.id.apply_apply, "field 'apply_apply'", TextView.class);
    applyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickApply_apply();
      }
    });
    target.apply_check = Utils.findRequiredViewAsType(source, R.id.apply_check, "field 'apply_check'", AppCompatCheckBox.class);
    // apply_time_layout has no field in the activity, only a click handler, so it is stored just
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.apply_time_layout, "method 'clickTime'");
    timeLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTime();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HaierApplyAdvanceActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object lives on.
    target.tvTitle = null;
    target.apply_status = null;
    target.apply_text2 = null;
    target.apply_reason = null;
    target.apply_text3 = null;
    target.apply_advancetime = null;
    target.apply_orderid = null;
    target.apply_driver = null;
    target.apply_carnum = null;
    target.apply_money = null;
    target.apply_rate = null;
    target.apply_servicemoney = null;
    target.apply_realmoney = null;
    target.apply_payee_name = null;
    target.apply_payee_idcard = null;
    target.apply_payee_banknum = null;
    target.apply_payee_phonenum = null;
    target.apply_time = null;
    target.apply_cancle = null;
    target.apply_treat_layout = null;
    target.apply_status_layout = null;
    target.apply_treat = null;
    target.apply_apply = null;
    target.apply_check = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    treatClickView.setOnClickListener(null);
    treatClickView = null;
    applyClickView.setOnClickListener(null);
    applyClickView = null;
    timeLayoutClickView.setOnClickListener(null);
    timeLayoutClickView = null;
  }
}
