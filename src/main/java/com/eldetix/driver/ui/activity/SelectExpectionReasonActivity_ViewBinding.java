/*
 * Connects SelectExpectionReasonActivity to its layout: the constructor fills rcCars,
 * refreshLayout and llEmpty from the given root and routes back-button clicks to onViewClicked,
 * and unbind clears those fields and the click listener. Every view is looked up as required, so a
 * layout without one of these ids fails at bind time rather than later.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valsavan.base.widget.EmptyRecyclerView;

public class SelectExpectionReasonActivity_ViewBinding implements Unbinder {
  private SelectExpectionReasonActivity target;

  private View view7f0a02a7;

  @UiThread
  public SelectExpectionReasonActivity_ViewBinding(SelectExpectionReasonActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectExpectionReasonActivity_ViewBinding(final SelectExpectionReasonActivity target,
      View source) {
    this.target = target;

    View view;
    target.rcCars = Utils.findRequiredViewAsType(source, R.id.rcCars, "field 'rcCars'", EmptyRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgbtnBack, "method 'onViewClicked'");
    view7f0a02a7 = view;
    // Debounced so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectExpectionReasonActivity target = this.target;
    // Guards against a second unbind; target is set to null right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcCars = null;
    target.refreshLayout = null;
    target.llEmpty = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view7f0a02a7.setOnClickListener(null);
    view7f0a02a7 = null;
  }
}
