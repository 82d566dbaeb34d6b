/*
 * Wires a WaybillDetailActivity's view fields to views in its layout and routes five clickable
 * views to the activity's handler methods, then undoes both on unbind. The constructor finds each
 * field by id and casts it to TextView, LinearLayout, RelativeLayout or EmptyRecyclerView. For
 * each clickable view it installs a debouncing listener that forwards to the activity. The
 * clickable views are kept in private fields so that unbind can detach their listeners after it
 * clears the activity's fields. Construction needs the layout already in place, and unbind may be
 * called only once.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;
import com.valsavan.base.widget.EmptyRecyclerView;

public class WaybillDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first by unbind. When it is null, the bindings have already
   * been released.
   */
  private WaybillDetailActivity target;

  /**
   * View whose listener calls onWeightPaperDetailClick. It is kept only so unbind can remove that
   * listener.
   */
  private View viewWeightPaperDetail;

  /**
   * Clickable view routed to onNaviClick, held so its listener can be detached on unbind.
   */
  private View viewNavi;

  /**
   * Clickable view routed to onAgreementClick, held so its listener can be detached on unbind.
   */
  private View viewTransAgreement;

  /**
   * The tvLocation view has no activity field. This reference is the only one kept, and it exists
   * so unbind can remove the onLocationClick listener.
   */
  private View viewLocation;

  /**
   * The tvSingleSign view, routed to onViewClicked. Like viewLocation, it has no activity field.
   */
  private View viewSingleSign;

  /**
   * Searches from the window's decor view. The activity's content view must therefore be set
   * before this runs, or the first required lookup throws.
   */
  @UiThread
  public WaybillDetailActivity_ViewBinding(WaybillDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can call back into it. Each lookup throws if the id
   * is missing or the view has another type, and the quoted description names the field or method
   * in the error message.
   */
  @UiThread
  public WaybillDetailActivity_ViewBinding(final WaybillDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable element: it is found once, cast into its field where one exists,
    // saved for unbind, and then given a listener.
    View view;
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvSendName = Utils.findRequiredViewAsType(source, R.id.tvSendName, "field 'tvSendName'", TextView.class);
    target.tvSendPhone = Utils.findRequiredViewAsType(source, R.id.tvSendPhone, "field 'tvSendPhone'", TextView.class);
    target.tvSendAddress = Utils.findRequiredViewAsType(source, R.id.tvSendAddress, "field 'tvSendAddress'", TextView.class);
    target.tvRecName = Utils.findRequiredViewAsType(source, R.id.tvRecName, "field 'tvRecName'", TextView.class);
    target.tvRecPhone = Utils.findRequiredViewAsType(source, R.id.tvRecPhone, "field 'tvRecPhone'", TextView.class);
    target.tvRecAddress = Utils.findRequiredViewAsType(source, R.id.tvRecAddress, "field 'tvRecAddress'", TextView.class);
    target.tvPlateNum = Utils.findRequiredViewAsType(source, R.id.tvPlateNum, "field 'tvPlateNum'", TextView.class);
    target.tvDriver = Utils.findRequiredViewAsType(source, R.id.tvDriver, "field 'tvDriver'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tvLoading, "field 'tvLoading'", TextView.class);
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tvUpload, "field 'tvUpload'", TextView.class);
    target.tvRationalDamage = Utils.findRequiredViewAsType(source, R.id.tvRationalDamage, "field 'tvRationalDamage'", TextView.class);
    target.tvRealCargo = Utils.findRequiredViewAsType(source, R.id.tvRealCargo, "field 'tvRealCargo'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvAcceptResult = Utils.findRequiredViewAsType(source, R.id.tvAcceptResult, "field 'tvAcceptResult'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvSettleNum = Utils.findRequiredViewAsType(source, R.id.tvSettleNum, "field 'tvSettleNum'", TextView.class);
    target.tvFirstPayment = Utils.findRequiredViewAsType(source, R.id.tvFirstPayment, "field 'tvFirstPayment'", TextView.class);
    target.tvArrivePayment = Utils.findRequiredViewAsType(source, R.id.tvArrivePayment, "field 'tvArrivePayment'", TextView.class);
    target.tvReceiptPayment = Utils.findRequiredViewAsType(source, R.id.tvReceiptPayment, "field 'tvReceiptPayment'", TextView.class);
    target.tvFirstPaymentStatus = Utils.findRequiredViewAsType(source, R.id.tvFirstPaymentStatus, "field 'tvFirstPaymentStatus'", TextView.class);
    target.tvArrivePaymentStatus = Utils.findRequiredViewAsType(source, R.id.tvArrivePaymentStatus, "field 'tvArrivePaymentStatus'", TextView.class);
    target.tvReceiptPaymentStatus = Utils.findRequiredViewAsType(source, R.id.tvReceiptPaymentStatus, "field 'tvReceiptPaymentStatus'", TextView.class);
    target.rcViewLoading = Utils.findRequiredViewAsType(source, R.id.rcViewLoading, "field 'rcViewLoading'", EmptyRecyclerView.class);
    target.rcViewUnload = Utils.findRequiredViewAsType(source, R.id.rcViewUnload, "field 'rcViewUnload'", EmptyRecyclerView.class);
    target.tvRationalCargoTitle = Utils.findRequiredViewAsType(source, R.id.tvRationalCargoTitle, "field 'tvRationalCargoTitle'", TextView.class);
    target.rlLocation = Utils.findRequiredViewAsType(source, R.id.rlLocation, "field 'rlLocation'", RelativeLayout.class);
    target.rlYs = Utils.findRequiredViewAsType(source, R.id.rlYs, "field 'rlYs'", RelativeLayout.class);
    target.rlLD = Utils.findRequiredViewAsType(source, R.id.rlLD, "field 'rlLD'", RelativeLayout.class);
    target.rlDZ_oil = Utils.findRequiredViewAsType(source, R.id.rlDZ_oil, "field 'rlDZ_oil'", RelativeLayout.class);
    target.tvInsuranceTitle = Utils.findRequiredViewAsType(source, R.id.tvInsuranceTitle, "field 'tvInsuranceTitle'", TextView.class);
    target.tvInsurance = Utils.findRequiredViewAsType(source, R.id.tvInsurance, "field 'tvInsurance'", TextView.class);
    target.tvRealPayDriver = Utils.findRequiredViewAsType(source, R.id.tvRealPayDriver, "field 'tvRealPayDriver'", TextView.class);
    target.tvRealOilPay = Utils.findRequiredViewAsType(source, R.id.tvRealOilPay, "field 'tvRealOilPay'", TextView.class);
    target.tvRealGasPay = Utils.findRequiredViewAsType(source, R.id.tvRealGasPay, "field 'tvRealGasPay'", TextView.class);
    target.inLoad = Utils.findRequiredViewAsType(source, R.id.inLoad, "field 'inLoad'", RelativeLayout.class);
    target.inUpload = Utils.findRequiredViewAsType(source, R.id.inUpload, "field 'inUpload'", RelativeLayout.class);
    // This view serves both a field and a handler, so its description names both. castView then
    // checks that it is a LinearLayout before storing it.
    view = Utils.findRequiredView(source, R.id.llWeightPaperDetail, "field 'llWeightPaperDetail' and method 'onWeightPaperDetailClick'");
    target.llWeightPaperDetail = Utils.castView(view, R.id.llWeightPaperDetail, "field 'llWeightPaperDetail'", LinearLayout.class);
    viewWeightPaperDetail = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click's reset. A
    // quick double tap therefore calls onWeightPaperDetailClick once, with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWeightPaperDetailClick(clicked);
      }
    });
    target.tvLodingPriceTitle = Utils.findRequiredViewAsType(source, R.id.tvLodingPriceTitle, "field 'tvLodingPriceTitle'", TextView.class);
    target.tvLodingPrice = Utils.findRequiredViewAsType(source, R.id.tvLodingPrice, "field 'tvLodingPrice'", TextView.class);
    target.tvUploadPriceTitle = Utils.findRequiredViewAsType(source, R.id.tvUploadPriceTitle, "field 'tvUploadPriceTitle'", TextView.class);
    target.tvUploadPrice = Utils.findRequiredViewAsType(source, R.id.tvUploadPrice, "field 'tvUploadPrice'", TextView.class);
    target.tvAccountPeriod = Utils.findRequiredViewAsType(source, R.id.tvAccountPeriod, "field 'tvAccountPeriod'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tvAllPrice, "field 'tvAllPrice'", TextView.class);
    target.rlAllPrice = Utils.findRequiredViewAsType(source, R.id.rlAllPrice, "field 'rlAllPrice'", RelativeLayout.class);
    target.tvRealOilPay2 = Utils.findRequiredViewAsType(source, R.id.tvRealOilPay2, "field 'tvRealOilPay2'", TextView.class);
    target.tvRealGasPay2 = Utils.findRequiredViewAsType(source, R.id.tvRealGasPay2, "field 'tvRealGasPay2'", TextView.class);
    target.tvRealOilPay2Status = Utils.findRequiredViewAsType(source, R.id.tvRealOilPay2Status, "field 'tvRealOilPay2Status'", TextView.class);
    target.tvRealGasPay2Status = Utils.findRequiredViewAsType(source, R.id.tvRealGasPay2Status, "field 'tvRealGasPay2Status'", TextView.class);
    // tvNavi follows the same find, cast, store and listen steps, ending in onNaviClick.
    view = Utils.findRequiredView(source, R.id.tvNavi, "field 'tvNavi' and method 'onNaviClick'");
    target.tvNavi = Utils.castView(view, R.id.tvNavi, "field 'tvNavi'", TextView.class);
    viewNavi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNaviClick(clicked);
      }
    });
    target.tvDetentionCharge = Utils.findRequiredViewAsType(source, R.id.tvDetentionCharge, "field 'tvDetentionCharge'", TextView.class);
    // tvTransAgreement follows the same steps, ending in onAgreementClick.
    view = Utils.findRequiredView(source, R.id.tvTransAgreement, "field 'tvTransAgreement' and method 'onAgreementClick'");
    target.tvTransAgreement = Utils.castView(view, R.id.tvTransAgreement, "field 'tvTransAgreement'", TextView.class);
    viewTransAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAgreementClick(clicked);
      }
    });
    target.tvInsurancePrice = Utils.findRequiredViewAsType(source, R.id.tvInsurancePrice, "field 'tvInsurancePrice'", TextView.class);
    target.tvInsurancePrice2 = Utils.findRequiredViewAsType(source, R.id.tvInsurancePrice2, "field 'tvInsurancePrice2'", TextView.class);
    target.tvClaim = Utils.findRequiredViewAsType(source, R.id.tvClaim, "field 'tvClaim'", TextView.class);
    target.llClaim = Utils.findRequiredViewAsType(source, R.id.llClaim, "field 'llClaim'", LinearLayout.class);
    // Field names differ from ids in this block: layoutBx comes from layout_bx, and tvBxName and
    // tvBxTel come from tvbxName and tvbxTel. Renaming either side means updating this mapping.
    target.layoutBx = Utils.findRequiredViewAsType(source, R.id.layout_bx, "field 'layoutBx'", LinearLayout.class);
    target.tvBxName = Utils.findRequiredViewAsType(source, R.id.tvbxName, "field 'tvBxName'", TextView.class);
    target.tvBxTel = Utils.findRequiredViewAsType(source, R.id.tvbxTel, "field 'tvBxTel'", TextView.class);
    // Looked up only for its handler, so no castView is done and any View type is accepted.
    view = Utils.findRequiredView(source, R.id.tvLocation, "method 'onLocationClick'");
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLocationClick(clicked);
      }
    });
    // onViewClicked takes no arguments, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.tvSingleSign, "method 'onViewClicked'");
    viewSingleSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  /**
   * this.target is read and nulled before anything else, so a repeated unbind reaches the
   * exception instead of touching fields twice. The activity's fields are nulled next, and the
   * listeners are detached last.
   */
  @Override
  @CallSuper
  public void unbind() {
    WaybillDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so code that reads these fields after unbind gets null and not
    // a stale view.
    target.tvOrderId = null;
    target.tvTime = null;
    target.tvSendName = null;
    target.tvSendPhone = null;
    target.tvSendAddress = null;
    target.tvRecName = null;
    target.tvRecPhone = null;
    target.tvRecAddress = null;
    target.tvPlateNum = null;
    target.tvDriver = null;
    target.tvGoodsName = null;
    target.tvLoading = null;
    target.tvUpload = null;
    target.tvRationalDamage = null;
    target.tvRealCargo = null;
    target.tvPrice = null;
    target.tvAcceptResult = null;
    target.tvRemark = null;
    target.tvSettleNum = null;
    target.tvFirstPayment = null;
    target.tvArrivePayment = null;
    target.tvReceiptPayment = null;
    target.tvFirstPaymentStatus = null;
    target.tvArrivePaymentStatus = null;
    target.tvReceiptPaymentStatus = null;
    target.rcViewLoading = null;
    target.rcViewUnload = null;
    target.tvRationalCargoTitle = null;
    target.rlLocation = null;
    target.rlYs = null;
    target.rlLD = null;
    target.rlDZ_oil = null;
    target.tvInsuranceTitle = null;
    target.tvInsurance = null;
    target.tvRealPayDriver = null;
    target.tvRealOilPay = null;
    target.tvRealGasPay = null;
    target.inLoad = null;
    target.inUpload = null;
    target.llWeightPaperDetail = null;
    target.tvLodingPriceTitle = null;
    target.tvLodingPrice = null;
    target.tvUploadPriceTitle = null;
    target.tvUploadPrice = null;
    target.tvAccountPeriod = null;
    target.tvAllPrice = null;
    target.rlAllPrice = null;
    target.tvRealOilPay2 = null;
    target.tvRealGasPay2 = null;
    target.tvRealOilPay2Status = null;
    target.tvRealGasPay2Status = null;
    target.tvNavi = null;
    target.tvDetentionCharge = null;
    target.tvTransAgreement = null;
    target.tvInsurancePrice = null;
    target.tvInsurancePrice2 = null;
    target.tvClaim = null;
    target.llClaim = null;
    target.layoutBx = null;
    target.tvBxName = null;
    target.tvBxTel = null;

    // Removing each listener drops the view's reference to the activity held by the anonymous
    // listener. The stored view is then released.
    viewWeightPaperDetail.setOnClickListener(null);
    viewWeightPaperDetail = null;
    viewNavi.setOnClickListener(null);
    viewNavi = null;
    viewTransAgreement.setOnClickListener(null);
    viewTransAgreement = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewSingleSign.setOnClickListener(null);
    viewSingleSign = null;
  }
}
