/*
 * Attaches RecOrderActivity's view fields and click handlers, then undoes both. The constructor
 * fills every annotated field from the source view and installs debounced listeners. tvVehicle and
 * tvVehicleTitle route to onVehicleClick. rlHandCar and tvConfirm route to onConfirmClick, which
 * tells them apart by view id. Each clickable view is kept in its own field, so unbind can remove
 * its listener after clearing the activity's references.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;
import com.suke.widget.SwitchButton;

public class RecOrderActivity_ViewBinding implements Unbinder {
  private RecOrderActivity target;

  /**
   * These four fields hold the clickable views only so that unbind can detach their listeners.
   */
  private View view2131363797;

  private View view2131363796;

  private View view2131363550;

  private View view2131363187;

  public RecOrderActivity_ViewBinding(RecOrderActivity target) {
    // Uses the window's decor view as the lookup root, so binding must happen after the layout is
    // in the window.
    this(target, target.getWindow().getDecorView());
  }

  public RecOrderActivity_ViewBinding(final RecOrderActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail binding when the layout lacks the id or holds another view type,
    // instead of leaving a null field.
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tvGoodName, "field 'tvGoodName'", TextView.class);
    target.tvCargo = Utils.findRequiredViewAsType(source, R.id.tvCargo, "field 'tvCargo'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvLoadPrice = Utils.findRequiredViewAsType(source, R.id.tvLoadPrice, "field 'tvLoadPrice'", TextView.class);
    target.tvUnLoadPrice = Utils.findRequiredViewAsType(source, R.id.tvUnLoadPrice, "field 'tvUnLoadPrice'", TextView.class);
    target.tvSendName = Utils.findRequiredViewAsType(source, R.id.tvSendName, "field 'tvSendName'", TextView.class);
    target.tvSendPhone = Utils.findRequiredViewAsType(source, R.id.tvSendPhone, "field 'tvSendPhone'", TextView.class);
    target.tvSendAddress = Utils.findRequiredViewAsType(source, R.id.tvSendAddress, "field 'tvSendAddress'", TextView.class);
    target.tvRecName = Utils.findRequiredViewAsType(source, R.id.tvRecName, "field 'tvRecName'", TextView.class);
    target.tvRecPhone = Utils.findRequiredViewAsType(source, R.id.tvRecPhone, "field 'tvRecPhone'", TextView.class);
    target.tvRecAddress = Utils.findRequiredViewAsType(source, R.id.tvRecAddress, "field 'tvRecAddress'", TextView.class);
    // tvVehicle is both a bound field and a click source, so one lookup serves both, and its
    // listener calls onVehicleClick.
    view = Utils.findRequiredView(source, R.id.tvVehicle, "field 'tvVehicle' and method 'onVehicleClick'");
    target.tvVehicle = Utils.castView(view, R.id.tvVehicle, "field 'tvVehicle'", TextView.class);
    view2131363796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVehicleClick(p0);
      }
    });
    target.tvCargoTitle = Utils.findRequiredViewAsType(source, R.id.tvCargoTitle, "field 'tvCargoTitle'", TextView.class);
    target.tvAccountPeriod = Utils.findRequiredViewAsType(source, R.id.tvAccountPeriod, "field 'tvAccountPeriod'", TextView.class);
    target.rlAuto = Utils.findRequiredViewAsType(source, R.id.rlAuto, "field 'rlAuto'", RelativeLayout.class);
    target.sbAuto = Utils.findRequiredViewAsType(source, R.id.sbAuto, "field 'sbAuto'", SwitchButton.class);
    target.tvHandCarNum = Utils.findRequiredViewAsType(source, R.id.tvHandCarNum, "field 'tvHandCarNum'", TextView.class);
    // rlHandCar shares onConfirmClick with tvConfirm; the handler switches on getId to choose
    // between trailer selection and order acceptance.
    view = Utils.findRequiredView(source, R.id.rlHandCar, "field 'rlHandCar' and method 'onConfirmClick'");
    target.rlHandCar = Utils.castView(view, R.id.rlHandCar, "field 'rlHandCar'", RelativeLayout.class);
    view2131363187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick(p0);
      }
    });
    // tvVehicleTitle has no field and only forwards taps to onVehicleClick.
    view = Utils.findRequiredView(source, R.id.tvVehicleTitle, "method 'onVehicleClick'");
    view2131363797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVehicleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onConfirmClick'");
    view2131363550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecOrderActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoodName = null;
    target.tvCargo = null;
    target.tvPrice = null;
    target.tvLoadPrice = null;
    target.tvUnLoadPrice = null;
    target.tvSendName = null;
    target.tvSendPhone = null;
    target.tvSendAddress = null;
    target.tvRecName = null;
    target.tvRecPhone = null;
    target.tvRecAddress = null;
    target.tvVehicle = null;
    target.tvCargoTitle = null;
    target.tvAccountPeriod = null;
    target.rlAuto = null;
    target.sbAuto = null;
    target.tvHandCarNum = null;
    target.rlHandCar = null;

    // Removing the listeners stops the views from holding anonymous listeners that reference the
    // activity.
    view2131363796.setOnClickListener(null);
    view2131363796 = null;
    view2131363187.setOnClickListener(null);
    view2131363187 = null;
    view2131363797.setOnClickListener(null);
    view2131363797 = null;
    view2131363550.setOnClickListener(null);
    view2131363550 = null;
  }
}
