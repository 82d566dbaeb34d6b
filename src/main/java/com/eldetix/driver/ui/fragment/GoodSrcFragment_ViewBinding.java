/*
 * Connects GoodSrcFragment's view fields and click handlers to a root view, in the form
 * ButterKnife expects from an Unbinder. The constructor looks up each required view by id and
 * assigns it to the fragment's field. For the four filter labels it also installs a debouncing
 * click listener that calls the matching fragment method, and it keeps those four views so unbind
 * can detach their listeners. unbind clears every field and listener, and it can run only once per
 * binding.
 */
package com.eldetix.driver.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.valsavan.base.widget.EmptyRecyclerView;

public class GoodSrcFragment_ViewBinding implements Unbinder {
  private GoodSrcFragment target;

  private View cityStartView;
  private View cityEndView;
  private View goodsNameView;
  private View vehicleTypeView;

  /**
   * Each lookup throws an exception naming the field when the id is missing from source, so a
   * layout mismatch shows up at bind time rather than as a null later.
   */
  public GoodSrcFragment_ViewBinding(final GoodSrcFragment target, View source) {
    this.target = target;

    View view;
    target.rcView = Utils.findRequiredViewAsType(source, R.id.rcView, "field 'rcView'", EmptyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvCityStart, "field 'tvCityStart' and method 'onCityStartClick'");
    target.tvCityStart = Utils.castView(view, R.id.tvCityStart, "field 'tvCityStart'", TextView.class);
    cityStartView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the earlier one has been
    // handled, so a quick double tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCityStartClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCityEnd, "field 'tvCityEnd' and method 'onCityEndClick'");
    target.tvCityEnd = Utils.castView(view, R.id.tvCityEnd, "field 'tvCityEnd'", TextView.class);
    cityEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCityEndClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGoodsName, "field 'tvGoodsName' and method 'onGoodsNameClick'");
    target.tvGoodsName = Utils.castView(view, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    goodsNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodsNameClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVehicleType, "field 'tvVehicleType' and method 'onVehicleTypeClick'");
    target.tvVehicleType = Utils.castView(view, R.id.tvVehicleType, "field 'tvVehicleType'", TextView.class);
    vehicleTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVehicleTypeClick(p0);
      }
    });
    // Views without click handlers are only assigned and not kept for unbinding.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    target.llArea = Utils.findRequiredViewAsType(source, R.id.llArea, "field 'llArea'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GoodSrcFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcView = null;
    target.tvCityStart = null;
    target.tvCityEnd = null;
    target.tvGoodsName = null;
    target.tvVehicleType = null;
    target.refreshLayout = null;
    target.llEmpty = null;
    target.llArea = null;

    // Removing the listeners stops the retained views from calling into the fragment after
    // unbinding.
    cityStartView.setOnClickListener(null);
    cityStartView = null;
    cityEndView.setOnClickListener(null);
    cityEndView = null;
    goodsNameView.setOnClickListener(null);
    goodsNameView = null;
    vehicleTypeView.setOnClickListener(null);
    vehicleTypeView = null;
  }
}
