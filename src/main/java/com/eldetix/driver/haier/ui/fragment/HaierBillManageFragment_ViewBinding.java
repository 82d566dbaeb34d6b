/*
 * Connects the list, refresh layout and empty-state views that HaierBillManageFragment marks with
 * @BindView to its fields, and clears them on unbind.
 */
package com.eldetix.driver.haier.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldetix.driver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valsavan.base.widget.EmptyRecyclerView;

public class HaierBillManageFragment_ViewBinding implements Unbinder {
    private HaierBillManageFragment target;

    public HaierBillManageFragment_ViewBinding(HaierBillManageFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType looks up each id inside source and throws if the view is absent
        // or not of the given type.
        target.rcViewBill = (EmptyRecyclerView) Utils.findRequiredViewAsType(source, R.id.rcViewBill, "field 'rcViewBill'", EmptyRecyclerView.class);
        target.smartRefreshBill = (SmartRefreshLayout) Utils.findRequiredViewAsType(source, R.id.smartRefreshBill, "field 'smartRefreshBill'", SmartRefreshLayout.class);
        target.llEmptyBill = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.llEmptyBill, "field 'llEmptyBill'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The stored target is cleared before the fields, so a repeated unbind reaches the
        // IllegalStateException.
        HaierBillManageFragment target = this.target;
        if (target != null) {
            this.target = null;
            target.rcViewBill = null;
            target.smartRefreshBill = null;
            target.llEmptyBill = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
