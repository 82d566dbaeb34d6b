/*
 * Connects the activity's butterknife fields to its layout. Construction finds the tab bar, both
 * tab buttons and the pager by id in the given view, by default the window's decor view, and
 * assigns them. findRequiredViewAsType fails if a view is missing or of another type. unbind
 * clears the fields.
 */
package com.eldetix.driver.haier.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldetix.driver.R;
import com.eldetix.logisticsbase.widget.XViewPager;

public class HaierMainActivity_ViewBinding implements Unbinder {
    private HaierMainActivity target;

    public HaierMainActivity_ViewBinding(HaierMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HaierMainActivity_ViewBinding(HaierMainActivity target, View source) {
        this.target = target;

        target.rgTabbar = Utils.findRequiredViewAsType(source, R.id.rgTabbar, "field 'rgTabbar'", RadioGroup.class);
        target.rbWaybill = Utils.findRequiredViewAsType(source, R.id.rbWaybill, "field 'rbWaybill'", RadioButton.class);
        target.rbMe = Utils.findRequiredViewAsType(source, R.id.rbMe, "field 'rbMe'", RadioButton.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", XViewPager.class);
    }

    @Override
    public void unbind() {
        HaierMainActivity target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rgTabbar = null;
        target.rbWaybill = null;
        target.rbMe = null;
        target.mViewPager = null;
    }
}
