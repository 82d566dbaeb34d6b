/*
 * Assigns four views from the source layout to HaierWaybillFragment's fields by id and expected
 * type, and fails if any view is missing or of the wrong type. unbind nulls those fields and the
 * stored target, so it can run only once per binding. No listeners are attached, so nothing more
 * needs to be undone.
 */
package com.eldetix.driver.haier.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lljjcoder.style.citylist.widget.CleanableEditView;
import com.eldetix.driver.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.valsavan.base.widget.EmptyRecyclerView;

public class HaierWaybillFragment_ViewBinding implements Unbinder {
  private HaierWaybillFragment target;

  public HaierWaybillFragment_ViewBinding(HaierWaybillFragment target, View source) {
    this.target = target;

    target.rcView = Utils.findRequiredViewAsType(source, R.id.rcView, "field 'rcView'", EmptyRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    target.waybillInputText = Utils.findRequiredViewAsType(source, R.id.waybillInputText, "field 'waybillInputText'", CleanableEditView.class);
  }

  @Override
  public void unbind() {
    HaierWaybillFragment target = this.target;
    // Thrown on a second unbind, because the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcView = null;
    target.refreshLayout = null;
    target.llEmpty = null;
    target.waybillInputText = null;
  }
}
