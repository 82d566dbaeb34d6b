package com.eldetix.driver.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valsavan.base.widget.EmptyRecyclerView;

/**
 * Attaches the FundDetailsActivity views to their fields and routes clicks on the month label and
 * the back button to onViewClicked. The unbind method releases every reference.
 */
public class FundDetailsActivity_ViewBinding implements Unbinder {
  private FundDetailsActivity target;

  private View tvMonthView;

  private View imgbtnBackView;

  public FundDetailsActivity_ViewBinding(FundDetailsActivity target) {
    // The decor view is the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public FundDetailsActivity_ViewBinding(final FundDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its view is missing or has the wrong type, and the message
    // names the field.
    target.tvAllPriceFund = Utils.findRequiredViewAsType(source, R.id.tvAllPriceFund, "field 'tvAllPriceFund'", TextView.class);
    target.rcView = Utils.findRequiredViewAsType(source, R.id.rcView, "field 'rcView'", EmptyRecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvMonth, "field 'tvMonth' and method 'onViewClicked'");
    // tvMonth is both a field and a click target: the same view is cast for the field and kept for
    // unbind.
    target.tvMonth = Utils.castView(view, R.id.tvMonth, "field 'tvMonth'", TextView.class);
    tvMonthView = view;
    // Both buttons share onViewClicked, which tells them apart by view id, and debouncing drops
    // repeated rapid clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no field of its own; only its listener is set, and the view is kept so
    // unbind can clear it.
    view = Utils.findRequiredView(source, R.id.imgbtnBack, "method 'onViewClicked'");
    imgbtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FundDetailsActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAllPriceFund = null;
    target.rcView = null;
    target.smartRefresh = null;
    target.llEmpty = null;
    target.tvMonth = null;

    // Clearing the listeners drops the anonymous classes' hold on the activity.
    tvMonthView.setOnClickListener(null);
    tvMonthView = null;
    imgbtnBackView.setOnClickListener(null);
    imgbtnBackView = null;
  }
}
