/*
 * Finds the four VehicleActivity views by id and stores them in its fields. Taps on tvAdd go
 * through a debounced listener to onAddClick. unbind nulls the fields and removes the listener,
 * and a second unbind throws.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.valsavan.base.widget.EmptySwipeRecyclerView;

public class VehicleActivity_ViewBinding implements Unbinder {
  private VehicleActivity target;

  private View tvAddView;

  public VehicleActivity_ViewBinding(VehicleActivity target) {
    // Searching from the window's decor view covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public VehicleActivity_ViewBinding(final VehicleActivity target, View source) {
    this.target = target;

    View view;
    target.rcCars = Utils.findRequiredViewAsType(source, R.id.rcCars, "field 'rcCars'", EmptySwipeRecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    // One lookup serves both the tvAdd field and the click target. The description names both in
    // the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onAddClick'");
    // Throws when the found view is not a TextView.
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VehicleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.rcCars = null;
    target.llEmpty = null;
    target.refreshLayout = null;
    target.tvAdd = null;

    // Removing the listener stops later taps from calling back into the activity.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
