/*
 * Binds BiddingActivity's views from a root view and wires three click targets: tvVehicle and
 * llVehicle both call onVehicleClick, and tvConfirm calls onConfirmClick. The clickable views are
 * kept in fields so unbind can remove their listeners. unbind clears every bound field and
 * listener and may run only once; a second call throws IllegalStateException.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;

public class BiddingActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields get filled. unbind sets it to null, and that null marks the
   * binding as cleared.
   */
  private BiddingActivity target;

  /**
   * These views are kept only so unbind can detach their click listeners. llVehicle and tvConfirm
   * have no field on the activity.
   */
  private View tvVehicleView;

  private View llVehicleView;

  private View tvConfirmView;

  /**
   * Uses the window's decor view as the root, so each id is looked up across the whole activity
   * layout.
   */
  public BiddingActivity_ViewBinding(BiddingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BiddingActivity_ViewBinding(final BiddingActivity target, View source) {
    this.target = target;

    // This local is reused for each click target found below.
    View view;
    // Each findRequiredViewAsType call throws IllegalStateException when the id is missing or the
    // view has another type. The string argument names the field in that error message.
    target.tvSendName = Utils.findRequiredViewAsType(source, R.id.tvSendName, "field 'tvSendName'", TextView.class);
    target.tvSendPhone = Utils.findRequiredViewAsType(source, R.id.tvSendPhone, "field 'tvSendPhone'", TextView.class);
    target.tvSendAddress = Utils.findRequiredViewAsType(source, R.id.tvSendAddress, "field 'tvSendAddress'", TextView.class);
    target.tvRecName = Utils.findRequiredViewAsType(source, R.id.tvRecName, "field 'tvRecName'", TextView.class);
    target.tvRecPhone = Utils.findRequiredViewAsType(source, R.id.tvRecPhone, "field 'tvRecPhone'", TextView.class);
    target.tvRecAddress = Utils.findRequiredViewAsType(source, R.id.tvRecAddress, "field 'tvRecAddress'", TextView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tvGoodName, "field 'tvGoodName'", TextView.class);
    target.tvCargoTitle = Utils.findRequiredViewAsType(source, R.id.tvCargoTitle, "field 'tvCargoTitle'", TextView.class);
    target.tvCargo = Utils.findRequiredViewAsType(source, R.id.tvCargo, "field 'tvCargo'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.llPrice, "field 'llPrice'", LinearLayout.class);
    target.tvPriceTitle = Utils.findRequiredViewAsType(source, R.id.tvPriceTitle, "field 'tvPriceTitle'", TextView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", TextView.class);
    target.tvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tvPriceUnit, "field 'tvPriceUnit'", TextView.class);
    target.llFirstPayment = Utils.findRequiredViewAsType(source, R.id.llFirstPayment, "field 'llFirstPayment'", LinearLayout.class);
    target.tvFirstPaymentTitle = Utils.findRequiredViewAsType(source, R.id.tvFirstPaymentTitle, "field 'tvFirstPaymentTitle'", TextView.class);
    target.etFirstPayment = Utils.findRequiredViewAsType(source, R.id.etFirstPayment, "field 'etFirstPayment'", EditText.class);
    target.tvFirstPaymentUnit = Utils.findRequiredViewAsType(source, R.id.tvFirstPaymentUnit, "field 'tvFirstPaymentUnit'", TextView.class);
    target.llArrivePayment = Utils.findRequiredViewAsType(source, R.id.llArrivePayment, "field 'llArrivePayment'", LinearLayout.class);
    target.tvArrivePaymentTitle = Utils.findRequiredViewAsType(source, R.id.tvArrivePaymentTitle, "field 'tvArrivePaymentTitle'", TextView.class);
    target.etArrivePayment = Utils.findRequiredViewAsType(source, R.id.etArrivePayment, "field 'etArrivePayment'", EditText.class);
    target.tvArrivePaymentUnit = Utils.findRequiredViewAsType(source, R.id.tvArrivePaymentUnit, "field 'tvArrivePaymentUnit'", TextView.class);
    target.llReceiptPayment = Utils.findRequiredViewAsType(source, R.id.llReceiptPayment, "field 'llReceiptPayment'", LinearLayout.class);
    target.tvReceiptPaymentTitle = Utils.findRequiredViewAsType(source, R.id.tvReceiptPaymentTitle, "field 'tvReceiptPaymentTitle'", TextView.class);
    target.etReceiptPayment = Utils.findRequiredViewAsType(source, R.id.etReceiptPayment, "field 'etReceiptPayment'", EditText.class);
    target.tvReceiptPaymentUnit = Utils.findRequiredViewAsType(source, R.id.tvReceiptPaymentUnit, "field 'tvReceiptPaymentUnit'", TextView.class);
    // tvVehicle is both a field and, with llVehicle, a click target of onVehicleClick.
    view = Utils.findRequiredView(source, R.id.tvVehicle, "field 'tvVehicle' and method 'onVehicleClick'");
    // castView checks the view already found instead of looking it up again. The same instance
    // therefore becomes both the field and the click target.
    target.tvVehicle = Utils.castView(view, R.id.tvVehicle, "field 'tvVehicle'", TextView.class);
    tvVehicleView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run its reset. A
    // quick double tap therefore reaches onVehicleClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVehicleClick(p0);
      }
    });
    // llVehicle has no field. Only its listener is wired, to the same handler as tvVehicle.
    view = Utils.findRequiredView(source, R.id.llVehicle, "method 'onVehicleClick'");
    llVehicleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVehicleClick(p0);
      }
    });
    // The confirm button gets the same debounced forwarding, to onConfirmClick.
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onConfirmClick'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target and then nulling the field means a second unbind fails with
    // IllegalStateException instead of touching the views again.
    BiddingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be released even if the activity object stays around.
    target.tvSendName = null;
    target.tvSendPhone = null;
    target.tvSendAddress = null;
    target.tvRecName = null;
    target.tvRecPhone = null;
    target.tvRecAddress = null;
    target.tvGoodName = null;
    target.tvCargoTitle = null;
    target.tvCargo = null;
    target.llPrice = null;
    target.tvPriceTitle = null;
    target.etPrice = null;
    target.tvPriceUnit = null;
    target.llFirstPayment = null;
    target.tvFirstPaymentTitle = null;
    target.etFirstPayment = null;
    target.tvFirstPaymentUnit = null;
    target.llArrivePayment = null;
    target.tvArrivePaymentTitle = null;
    target.etArrivePayment = null;
    target.tvArrivePaymentUnit = null;
    target.llReceiptPayment = null;
    target.tvReceiptPaymentTitle = null;
    target.etReceiptPayment = null;
    target.tvReceiptPaymentUnit = null;
    target.tvVehicle = null;

    // Removing the listeners drops their anonymous classes, which hold a reference to target.
    tvVehicleView.setOnClickListener(null);
    tvVehicleView = null;
    llVehicleView.setOnClickListener(null);
    llVehicleView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
