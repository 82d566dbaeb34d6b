/*
 * Binds the driver-picker activity's search box, list, refresh layout and empty view by resource
 * id and sends clicks on the right-hand text to onConfirmClick; unbind clears them once.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lljjcoder.style.citylist.widget.CleanableEditView;
import com.eldetix.driver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valsavan.base.widget.EmptyRecyclerView;

public class SelectOwnerDriverActivity_ViewBinding implements Unbinder {
  private SelectOwnerDriverActivity target;

  private View tvRightView;

  public SelectOwnerDriverActivity_ViewBinding(SelectOwnerDriverActivity target) {
    // Looks every id up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SelectOwnerDriverActivity_ViewBinding(final SelectOwnerDriverActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or its view has another type, so the layout must
    // contain all five ids.
    target.waybillInputText = Utils.findRequiredViewAsType(source, R.id.waybillInputText, "field 'waybillInputText'", CleanableEditView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.rcCars = Utils.findRequiredViewAsType(source, R.id.rcCars, "field 'rcCars'", EmptyRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onConfirmClick'");
    tvRightView = view;
    // Debouncing drops quick repeat taps, so one tap sends at most one confirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectOwnerDriverActivity target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waybillInputText = null;
    target.llSearch = null;
    target.rcCars = null;
    target.refreshLayout = null;
    target.llEmpty = null;

    // Detaches the confirm listener so the view no longer keeps a reference to the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
