/*
 * Connects SelectHandCarActivity to its layout: the constructor fills rcVehicles, llEmpty and
 * tvRight from the given root and routes clicks on tvRight and on the back button to
 * onViewClicked. It passes the clicked view, so the activity can choose the action by its id.
 * unbind clears the three fields and both click listeners, and throws if it is called a second
 * time.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;
import com.valsavan.base.widget.EmptyRecyclerView;

public class SelectHandCarActivity_ViewBinding implements Unbinder {
  private SelectHandCarActivity target;

  private View view7f0a0786;

  private View view7f0a02a7;

  @UiThread
  public SelectHandCarActivity_ViewBinding(SelectHandCarActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectHandCarActivity_ViewBinding(final SelectHandCarActivity target, View source) {
    this.target = target;

    View view;
    target.rcVehicles = Utils.findRequiredViewAsType(source, R.id.rcVehicles, "field 'rcVehicles'", EmptyRecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    // tvRight is both a field and a click target, so one lookup serves both and castView then
    // checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    view7f0a0786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtnBack, "method 'onViewClicked'");
    view7f0a02a7 = view;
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
    SelectHandCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcVehicles = null;
    target.llEmpty = null;
    target.tvRight = null;

    // Both stored button views drop their listeners so neither keeps the activity reachable after
    // unbind.
    view7f0a0786.setOnClickListener(null);
    view7f0a0786 = null;
    view7f0a02a7.setOnClickListener(null);
    view7f0a02a7 = null;
  }
}
