/*
 * Looks up the four views OilOrderActivity uses, stores them in its fields, and clears them again
 * on unbind. No click listeners are bound, so unbind only has to null the fields, and a second
 * unbind throws IllegalStateException.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldetix.driver.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.valsavan.base.widget.EmptyRecyclerView;

public class OilOrderActivity_ViewBinding implements Unbinder {
    private OilOrderActivity target;

    public OilOrderActivity_ViewBinding(OilOrderActivity target) {
        // The decor view is the default lookup root, so the layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public OilOrderActivity_ViewBinding(OilOrderActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws here, and the message names the field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.rcView = Utils.findRequiredViewAsType(source, R.id.rcView, "field 'rcView'", EmptyRecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OilOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rcView = null;
        target.refreshLayout = null;
        target.llEmpty = null;
    }
}
