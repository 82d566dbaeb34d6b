/*
 * Connects the three views that HaierAdvanceListFragment marks with @BindView to its fields and
 * disconnects them again on unbind.
 */
package com.eldetix.driver.haier.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldetix.driver.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.valsavan.base.widget.EmptyRecyclerView;

public class HaierAdvanceListFragment_ViewBinding implements Unbinder {
    private HaierAdvanceListFragment target;

    /**
     * Each lookup finds the view by id inside source and casts it; ButterKnife's
     * findRequiredViewAsType throws if the view is missing or has the wrong type.
     */
    public HaierAdvanceListFragment_ViewBinding(HaierAdvanceListFragment target, View source) {
        this.target = target;
        target.advance_item_rcView = (EmptyRecyclerView) Utils.findRequiredViewAsType(source, R.id.advance_item_rcView, "field 'advance_item_rcView'", EmptyRecyclerView.class);
        target.advance_item_refreshLayout = (RefreshLayout) Utils.findRequiredViewAsType(source, R.id.advance_item_refreshLayout, "field 'advance_item_refreshLayout'", RefreshLayout.class);
        target.advance_item_llEmpty = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.advance_item_llEmpty, "field 'advance_item_llEmpty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // unbind clears the stored target first, so a second call finds null and throws instead of
        // clearing twice.
        HaierAdvanceListFragment target = this.target;
        if (target != null) {
            this.target = null;
            target.advance_item_rcView = null;
            target.advance_item_refreshLayout = null;
            target.advance_item_llEmpty = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
