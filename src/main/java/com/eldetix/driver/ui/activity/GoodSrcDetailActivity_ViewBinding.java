/*
 * Butter Knife binding for GoodSrcDetailActivity. The constructor looks up each bound id under the
 * root view, casts it and assigns it to the matching field on the activity. It also wires the
 * confirm view's click to onRecOrderClick. unbind clears those fields, detaches the click
 * listener, and can succeed only once per binding.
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

public class GoodSrcDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here as the sign that the bindings
   * were already cleared.
   */
  private GoodSrcDetailActivity target;

  /**
   * Kept separately so unbind can remove the click listener after the activity's tvConfirm field
   * has been cleared.
   */
  private View tvConfirmView;

  @UiThread
  public GoodSrcDetailActivity_ViewBinding(GoodSrcDetailActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's content layout can
    // be found; the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodSrcDetailActivity_ViewBinding(final GoodSrcDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, with the quoted description in its
    // message, when the id is absent or the view has another type. A layout change that drops an
    // id therefore fails here instead of later.
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tvGoodName, "field 'tvGoodName'", TextView.class);
    target.rlConversionRate = Utils.findRequiredViewAsType(source, R.id.rlConversionRate, "field 'rlConversionRate'", RelativeLayout.class);
    target.tvConversionRate = Utils.findRequiredViewAsType(source, R.id.tvConversionRate, "field 'tvConversionRate'", TextView.class);
    target.rlGoodsPrice = Utils.findRequiredViewAsType(source, R.id.rlGoodsPrice, "field 'rlGoodsPrice'", RelativeLayout.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'", TextView.class);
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
    // The view is found and cast in two steps because the same instance is both stored in
    // tvConfirm and given the click listener.
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onRecOrderClick'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable post runs on the main
    // thread, so a rapid double tap sends only one order detail request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRecOrderClick(clicked);
      }
    });
    target.rlRationalCargo = Utils.findRequiredViewAsType(source, R.id.rlRationalCargo, "field 'rlRationalCargo'", RelativeLayout.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.llPrice, "field 'llPrice'", LinearLayout.class);
    target.llLoadPrice = Utils.findRequiredViewAsType(source, R.id.llLoadPrice, "field 'llLoadPrice'", LinearLayout.class);
    target.llUnLoadPrice = Utils.findRequiredViewAsType(source, R.id.llUnLoadPrice, "field 'llUnLoadPrice'", LinearLayout.class);
    target.tvConversionRateTitle = Utils.findRequiredViewAsType(source, R.id.tvConversionRateTitle, "field 'tvConversionRateTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodSrcDetailActivity target = this.target;
    // Calling unbind a second time throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoodName = null;
    target.rlConversionRate = null;
    target.tvConversionRate = null;
    target.rlGoodsPrice = null;
    target.tvGoodsPrice = null;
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
    target.tvConfirm = null;
    target.rlRationalCargo = null;
    target.llPrice = null;
    target.llLoadPrice = null;
    target.llUnLoadPrice = null;
    target.tvConversionRateTitle = null;

    // The anonymous listener holds the activity through the captured target, so removing it drops
    // that reference along with the fields.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
