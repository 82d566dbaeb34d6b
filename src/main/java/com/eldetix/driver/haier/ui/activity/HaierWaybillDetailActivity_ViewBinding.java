/*
 * Connects the waybill detail screen's views to its activity: the constructor looks up each view
 * by id under a root view and stores it in the matching field of the target activity, then routes
 * taps on the transport-agreement text to the activity's onAgreementClick. The one-argument
 * constructor uses the window's decor view as that root, so the activity's content view must
 * already be set when binding happens. unbind reverses this by clearing every field and detaching
 * the click listener. It may be called once; a second call throws.
 */
package com.eldetix.driver.haier.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;
import com.valsavan.base.widget.EmptyRecyclerView;

public class HaierWaybillDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; set to null by unbind, and that null is how a repeated
   * unbind is detected.
   */
  private HaierWaybillDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from this exact view later.
   */
  private View viewTvTransAgreement;

  public HaierWaybillDetailActivity_ViewBinding(HaierWaybillDetailActivity target) {
    // Binding from the decor view means views anywhere in the window, including the title bar
    // area, can be found.
    this(target, target.getWindow().getDecorView());
  }

  public HaierWaybillDetailActivity_ViewBinding(final HaierWaybillDetailActivity target,
      View source) {
    this.target = target;

    // Reused local for views that get listeners instead of a field assignment.
    View view;
    // Each lookup throws if the id is not under source or the view has a different type. The
    // quoted text names the field in that error, so a layout that drops or retypes one of these
    // views fails at bind time, not later at first use.
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvSendName = Utils.findRequiredViewAsType(source, R.id.tvSendName, "field 'tvSendName'", TextView.class);
    target.tvSendPhone = Utils.findRequiredViewAsType(source, R.id.tvSendPhone, "field 'tvSendPhone'", TextView.class);
    target.tvSendAddress = Utils.findRequiredViewAsType(source, R.id.tvSendAddress, "field 'tvSendAddress'", TextView.class);
    target.tvRecName = Utils.findRequiredViewAsType(source, R.id.tvRecName, "field 'tvRecName'", TextView.class);
    target.tvRecPhone = Utils.findRequiredViewAsType(source, R.id.tvRecPhone, "field 'tvRecPhone'", TextView.class);
    target.tvRecAddress = Utils.findRequiredViewAsType(source, R.id.tvRecAddress, "field 'tvRecAddress'", TextView.class);
    target.tvLodingPriceTitle = Utils.findRequiredViewAsType(source, R.id.tvLodingPriceTitle, "field 'tvLodingPriceTitle'", TextView.class);
    target.tvLodingPrice = Utils.findRequiredViewAsType(source, R.id.tvLodingPrice, "field 'tvLodingPrice'", TextView.class);
    target.tvUploadPriceTitle = Utils.findRequiredViewAsType(source, R.id.tvUploadPriceTitle, "field 'tvUploadPriceTitle'", TextView.class);
    target.tvUploadPrice = Utils.findRequiredViewAsType(source, R.id.tvUploadPrice, "field 'tvUploadPrice'", TextView.class);
    target.tvPlateNum = Utils.findRequiredViewAsType(source, R.id.tvPlateNum, "field 'tvPlateNum'", TextView.class);
    target.tvDriver = Utils.findRequiredViewAsType(source, R.id.tvDriver, "field 'tvDriver'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tvLoading, "field 'tvLoading'", TextView.class);
    target.tvLoadingTitle = Utils.findRequiredViewAsType(source, R.id.tvLoadingTitle, "field 'tvLoadingTitle'", TextView.class);
    target.tvUploadTitle = Utils.findRequiredViewAsType(source, R.id.tvUploadTitle, "field 'tvUploadTitle'", TextView.class);
    target.tvRationalCargoTitle = Utils.findRequiredViewAsType(source, R.id.tvRationalCargoTitle, "field 'tvRationalCargoTitle'", TextView.class);
    target.tvRealCargoTitle = Utils.findRequiredViewAsType(source, R.id.tvRealCargoTitle, "field 'tvRealCargoTitle'", TextView.class);
    target.tvPriceTitle = Utils.findRequiredViewAsType(source, R.id.tvPriceTitle, "field 'tvPriceTitle'", TextView.class);
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tvUpload, "field 'tvUpload'", TextView.class);
    target.tvRationalDamage = Utils.findRequiredViewAsType(source, R.id.tvRationalDamage, "field 'tvRationalDamage'", TextView.class);
    target.tvRealCargo = Utils.findRequiredViewAsType(source, R.id.tvRealCargo, "field 'tvRealCargo'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvAcceptResult = Utils.findRequiredViewAsType(source, R.id.tvAcceptResult, "field 'tvAcceptResult'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvSettleNum = Utils.findRequiredViewAsType(source, R.id.tvSettleNum, "field 'tvSettleNum'", TextView.class);
    // The two list views are bound as the library's EmptyRecyclerView type, so the layout must use
    // that class for these ids, not a plain RecyclerView.
    target.rcViewLoading = Utils.findRequiredViewAsType(source, R.id.rcViewLoading, "field 'rcViewLoading'", EmptyRecyclerView.class);
    target.rcViewUnload = Utils.findRequiredViewAsType(source, R.id.rcViewUnload, "field 'rcViewUnload'", EmptyRecyclerView.class);
    target.rlYs = Utils.findRequiredViewAsType(source, R.id.rlYs, "field 'rlYs'", RelativeLayout.class);
    target.rlLD = Utils.findRequiredViewAsType(source, R.id.rlLD, "field 'rlLD'", RelativeLayout.class);
    target.rlDZ_oil = Utils.findRequiredViewAsType(source, R.id.rlDZ_oil, "field 'rlDZ_oil'", RelativeLayout.class);
    // A plain View lookup is enough here because only a click listener is attached; the text names
    // the handler method in the error if the view is absent.
    view = Utils.findRequiredView(source, R.id.tvTransAgreement, "method 'onAgreementClick'");
    viewTvTransAgreement = view;
    // The debouncing base listener drops repeat taps that arrive in quick succession, so a fast
    // double tap calls onAgreementClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAgreementClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the activity's fields are nulled.
    HaierWaybillDetailActivity target = this.target;
    // Guards against double unbind, which would otherwise reach the null listener view below and
    // fail with a less clear error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity must not touch any of these view fields, since they are all
    // null.
    target.tvOrderId = null;
    target.tvTime = null;
    target.tvSendName = null;
    target.tvSendPhone = null;
    target.tvSendAddress = null;
    target.tvRecName = null;
    target.tvRecPhone = null;
    target.tvRecAddress = null;
    target.tvLodingPriceTitle = null;
    target.tvLodingPrice = null;
    target.tvUploadPriceTitle = null;
    target.tvUploadPrice = null;
    target.tvPlateNum = null;
    target.tvDriver = null;
    target.tvGoodsName = null;
    target.tvLoading = null;
    target.tvLoadingTitle = null;
    target.tvUploadTitle = null;
    target.tvRationalCargoTitle = null;
    target.tvRealCargoTitle = null;
    target.tvPriceTitle = null;
    target.tvUpload = null;
    target.tvRationalDamage = null;
    target.tvRealCargo = null;
    target.tvPrice = null;
    target.tvAcceptResult = null;
    target.tvRemark = null;
    target.tvSettleNum = null;
    target.rcViewLoading = null;
    target.rcViewUnload = null;
    target.rlYs = null;
    target.rlLD = null;
    target.rlDZ_oil = null;

    // The anonymous listener holds the activity, so removing it keeps taps from reaching a
    // torn-down activity and drops that reference from the view.
    viewTvTransAgreement.setOnClickListener(null);
    viewTvTransAgreement = null;
  }
}
