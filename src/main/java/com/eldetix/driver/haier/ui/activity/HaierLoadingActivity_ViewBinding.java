/*
 * Attaches the views of HaierLoadingActivity found under a root view to its fields, wires tvTime
 * clicks to onTimeClick and tvSave clicks to onSaveClick, and undoes all of it in unbind. A
 * missing or wrongly typed view fails construction with an exception naming the field or method.
 */
package com.eldetix.driver.haier.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;
import com.valsavan.base.widget.EmptyRecyclerView;

public class HaierLoadingActivity_ViewBinding implements Unbinder {
  private HaierLoadingActivity target;

  /**
   * Only the two clickable views are stored, since unbind needs them to remove listeners.
   */
  private View tvTimeView;
  private View tvSaveView;

  /**
   * Searches the whole window by using its decor view as the root.
   */
  public HaierLoadingActivity_ViewBinding(HaierLoadingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HaierLoadingActivity_ViewBinding(final HaierLoadingActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPlateNum = Utils.findRequiredViewAsType(source, R.id.tvPlateNum, "field 'tvPlateNum'", TextView.class);
    target.tvPriceTitle = Utils.findRequiredViewAsType(source, R.id.tvPriceTitle, "field 'tvPriceTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    // The view at etWeight only has to be a TextView for this lookup to succeed.
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.etWeight, "field 'etWeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'onTimeClick'");
    target.tvTime = Utils.castView(view, R.id.tvTime, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    // Clicks pass through a debouncing listener, so a repeat tap before the first is handled does
    // not reach onTimeClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeClick(p0);
      }
    });
    target.rcViewPhotos = Utils.findRequiredViewAsType(source, R.id.rcViewPhotos, "field 'rcViewPhotos'", EmptyRecyclerView.class);
    target.tvWeightTitle = Utils.findRequiredViewAsType(source, R.id.tvWeightTitle, "field 'tvWeightTitle'", TextView.class);
    target.tvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tvTimeTitle, "field 'tvTimeTitle'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.llWeight = Utils.findRequiredViewAsType(source, R.id.llWeight, "field 'llWeight'", LinearLayout.class);
    // line2 and line3 are bound as plain views, so any view type is accepted.
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    // tvSave has no field; the view is looked up only to attach the onSaveClick listener, and the
    // message names just that method.
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onSaveClick'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HaierLoadingActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPlateNum = null;
    target.tvPriceTitle = null;
    target.tvPrice = null;
    target.etWeight = null;
    target.tvTime = null;
    target.rcViewPhotos = null;
    target.tvWeightTitle = null;
    target.tvTimeTitle = null;
    target.tvUnit = null;
    target.llWeight = null;
    target.line2 = null;
    target.line3 = null;

    // Listeners are removed from the stored views so they stop calling into the activity after
    // unbind.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
