/*
 * Connects HomeFragment's three view fields to the views with matching ids in the given root, and
 * clears them again on unbind.
 */
package com.eldetix.driver.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.eldetix.driver.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.valsavan.base.widget.EmptyRecyclerView;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * Each lookup throws if the id is missing or the view has the wrong type, and the quoted field
     * name appears in that error.
     */
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.rcView = Utils.findRequiredViewAsType(source, R.id.rcView, "field 'rcView'", EmptyRecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.flbtn = Utils.findRequiredViewAsType(source, R.id.flbtn, "field 'flbtn'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind fails, because target is set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcView = null;
        target.refreshLayout = null;
        target.flbtn = null;
    }
}
