/*
 * Binds the TabLayout and ViewPager fields of HaierBillManageActivity to their views with
 * ButterKnife, and clears them again in unbind.
 */
package com.eldetix.driver.haier.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.eldetix.driver.R;

public class HaierBillManageActivity_ViewBinding implements Unbinder {
    private HaierBillManageActivity target;

    @UiThread
    public HaierBillManageActivity_ViewBinding(HaierBillManageActivity target) {
        // When no root view is given, the search starts from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HaierBillManageActivity_ViewBinding(HaierBillManageActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted text names the field in that error.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HaierBillManageActivity target = this.target;
        // unbind works only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
