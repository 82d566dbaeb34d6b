/*
 * Connects QuotedPriceActivity to its layout. The constructor looks up each annotated view by id
 * inside the given root, stores it in the activity's field, and installs a click listener on four
 * views that forwards every click to onViewClicked. References to those four views are kept so
 * that unbind can remove the listeners, clear every field and detach from the activity. A binding
 * is single-use: after unbind, a second unbind throws.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;
import com.eldetix.driver.widget.AutoTextView;

public class QuotedPriceActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private QuotedPriceActivity target;

  /**
   * These four clickable views are held only so unbind can remove their listeners. For imgbtnBack
   * and rlCar they are the only references kept, since the activity has no field for them.
   */
  private View tvConfirmView;

  private View rlHandCarView;

  private View imgbtnBackView;

  private View rlCarView;

  /**
   * Uses the activity window's decor view as the search root, so any view in the window can be
   * found.
   */
  public QuotedPriceActivity_ViewBinding(QuotedPriceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails at once if the id is missing from the layout or the view has another type,
   * so the layout and the field declarations must match.
   */
  public QuotedPriceActivity_ViewBinding(final QuotedPriceActivity target, View source) {
    this.target = target;

    View view;
    target.tvQuotedState = Utils.findRequiredViewAsType(source, R.id.tvQuotedState, "field 'tvQuotedState'", TextView.class);
    target.tvQuotedTime = Utils.findRequiredViewAsType(source, R.id.tvQuotedTime, "field 'tvQuotedTime'", TextView.class);
    target.tvSendCar = Utils.findRequiredViewAsType(source, R.id.tvSendCar, "field 'tvSendCar'", TextView.class);
    target.tvSendName = Utils.findRequiredViewAsType(source, R.id.tvSendName, "field 'tvSendName'", TextView.class);
    target.tvSendPhone = Utils.findRequiredViewAsType(source, R.id.tvSendPhone, "field 'tvSendPhone'", TextView.class);
    target.tvSendAddress = Utils.findRequiredViewAsType(source, R.id.tvSendAddress, "field 'tvSendAddress'", TextView.class);
    target.tvRecCar = Utils.findRequiredViewAsType(source, R.id.tvRecCar, "field 'tvRecCar'", TextView.class);
    target.tvRecName = Utils.findRequiredViewAsType(source, R.id.tvRecName, "field 'tvRecName'", TextView.class);
    target.tvRecPhone = Utils.findRequiredViewAsType(source, R.id.tvRecPhone, "field 'tvRecPhone'", TextView.class);
    target.tvRecAddress = Utils.findRequiredViewAsType(source, R.id.tvRecAddress, "field 'tvRecAddress'", TextView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tvGoodName, "field 'tvGoodName'", TextView.class);
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tvGoodsType, "field 'tvGoodsType'", TextView.class);
    target.tvSendGoodsUnit = Utils.findRequiredViewAsType(source, R.id.tvSendGoodsUnit, "field 'tvSendGoodsUnit'", TextView.class);
    target.tvCargo = Utils.findRequiredViewAsType(source, R.id.tvCargo, "field 'tvCargo'", TextView.class);
    target.tvGoodsUnitPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsUnitPrice, "field 'tvGoodsUnitPrice'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
    target.tvCarLength = Utils.findRequiredViewAsType(source, R.id.tvCarLength, "field 'tvCarLength'", TextView.class);
    target.tvLoadPreTime = Utils.findRequiredViewAsType(source, R.id.tvLoadPreTime, "field 'tvLoadPreTime'", AutoTextView.class);
    target.tvQuotedMax = Utils.findRequiredViewAsType(source, R.id.tvQuotedMax, "field 'tvQuotedMax'", TextView.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tvCar, "field 'tvCar'", TextView.class);
    target.tvHandCar = Utils.findRequiredViewAsType(source, R.id.tvHandCar, "field 'tvHandCar'", TextView.class);
    target.etTransUnitPrice = Utils.findRequiredViewAsType(source, R.id.etTransUnitPrice, "field 'etTransUnitPrice'", EditText.class);
    target.tvTransUnitPriceTitle = Utils.findRequiredViewAsType(source, R.id.tvTransUnitPriceTitle, "field 'tvTransUnitPriceTitle'", TextView.class);
    // tvConfirm is both a field and a click target, so the view is fetched once, cast into the
    // field and then given the listener.
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // DebouncingOnClickListener ignores a click that follows too closely on an earlier one, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etArrivePayment = Utils.findRequiredViewAsType(source, R.id.etArrivePayment, "field 'etArrivePayment'", EditText.class);
    target.rlLDPayment = Utils.findRequiredViewAsType(source, R.id.rlLDPayment, "field 'rlLDPayment'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rlHandCar, "field 'rlHandCar' and method 'onViewClicked'");
    target.rlHandCar = Utils.castView(view, R.id.rlHandCar, "field 'rlHandCar'", RelativeLayout.class);
    rlHandCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTransUnit = Utils.findRequiredViewAsType(source, R.id.tvTransUnit, "field 'tvTransUnit'", TextView.class);
    target.llTransUnitPrice = Utils.findRequiredViewAsType(source, R.id.llTransUnitPrice, "field 'llTransUnitPrice'", LinearLayout.class);
    // imgbtnBack and rlCar only get a listener, and onViewClicked tells all four apart by view id.
    view = Utils.findRequiredView(source, R.id.imgbtnBack, "method 'onViewClicked'");
    imgbtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCar, "method 'onViewClicked'");
    rlCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the target first, so a second call throws IllegalStateException. It then nulls each
   * view field and detaches the four listeners, so the views no longer reach the activity.
   */
  @Override
  public void unbind() {
    QuotedPriceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuotedState = null;
    target.tvQuotedTime = null;
    target.tvSendCar = null;
    target.tvSendName = null;
    target.tvSendPhone = null;
    target.tvSendAddress = null;
    target.tvRecCar = null;
    target.tvRecName = null;
    target.tvRecPhone = null;
    target.tvRecAddress = null;
    target.tvGoodName = null;
    target.tvGoodsType = null;
    target.tvSendGoodsUnit = null;
    target.tvCargo = null;
    target.tvGoodsUnitPrice = null;
    target.tvCarType = null;
    target.tvCarLength = null;
    target.tvLoadPreTime = null;
    target.tvQuotedMax = null;
    target.tvCar = null;
    target.tvHandCar = null;
    target.etTransUnitPrice = null;
    target.tvTransUnitPriceTitle = null;
    target.tvConfirm = null;
    target.etArrivePayment = null;
    target.rlLDPayment = null;
    target.rlHandCar = null;
    target.tvTransUnit = null;
    target.llTransUnitPrice = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    rlHandCarView.setOnClickListener(null);
    rlHandCarView = null;
    imgbtnBackView.setOnClickListener(null);
    imgbtnBackView = null;
    rlCarView.setOnClickListener(null);
    rlCarView = null;
  }
}
