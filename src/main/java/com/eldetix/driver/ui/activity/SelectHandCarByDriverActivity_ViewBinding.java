/*
 * Binds the trailer-picker activity's views and click handlers by resource id and clears them
 * again in unbind. The constructor fills the three view fields and sends clicks on the back button
 * and the right-hand text to onViewClicked; unbind reverses each step once.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valsavan.base.widget.EmptyRecyclerView;

public class SelectHandCarByDriverActivity_ViewBinding implements Unbinder {
  private SelectHandCarByDriverActivity target;

  private View imgbtnBackView;

  private View tvRightView;

  public SelectHandCarByDriverActivity_ViewBinding(SelectHandCarByDriverActivity target) {
    // Uses the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  public SelectHandCarByDriverActivity_ViewBinding(final SelectHandCarByDriverActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.rcCars = Utils.findRequiredViewAsType(source, R.id.rcCars, "field 'rcCars'", EmptyRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgbtnBack, "method 'onViewClicked'");
    imgbtnBackView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so one tap starts at
    // most one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onViewClicked'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectHandCarByDriverActivity target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcCars = null;
    target.refreshLayout = null;
    target.llEmpty = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    imgbtnBackView.setOnClickListener(null);
    imgbtnBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
