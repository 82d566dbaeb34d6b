/*
 * Binds the fragment's tab strip and pager fields and clears them again. The constructor looks up
 * both required views in the inflated root by id and casts them, failing if either is missing or
 * has the wrong type. unbind nulls both fields, and a second unbind throws.
 */
package com.eldetix.driver.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.eldetix.driver.R;

public class WaybillTabFragment_ViewBinding implements Unbinder {
  private WaybillTabFragment target;

  public WaybillTabFragment_ViewBinding(WaybillTabFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    WaybillTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
