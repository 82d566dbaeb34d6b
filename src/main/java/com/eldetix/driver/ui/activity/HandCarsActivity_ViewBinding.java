/*
 * Binds HandCarsActivity's rcCars, refreshLayout, llEmpty and tvAdd from a root view. Clicks on
 * tvAdd and imgbtnBack are routed to onViewClicked through DebouncingOnClickListener. unbind
 * clears the fields and listeners, and the binding can be cleared only once.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valsavan.base.widget.EmptySwipeRecyclerView;

public class HandCarsActivity_ViewBinding implements Unbinder {
  private HandCarsActivity target;

  /**
   * Kept so that unbind can remove the click listener from tvAdd.
   */
  private View tvAddView;

  private View imgbtnBackView;

  public HandCarsActivity_ViewBinding(HandCarsActivity target) {
    // Uses the window's decor view as the root, so each lookup searches the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public HandCarsActivity_ViewBinding(final HandCarsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type. The quoted
    // description is used in that error message.
    target.rcCars = Utils.findRequiredViewAsType(source, R.id.rcCars, "field 'rcCars'", EmptySwipeRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    // The debouncing listener drops a click that comes while an earlier click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imgbtnBack has no field on the activity, only this click route.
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
  @CallSuper
  public void unbind() {
    HandCarsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcCars = null;
    target.refreshLayout = null;
    target.llEmpty = null;
    target.tvAdd = null;

    // Removing the listeners drops their references to the activity.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    imgbtnBackView.setOnClickListener(null);
    imgbtnBackView = null;
  }
}
