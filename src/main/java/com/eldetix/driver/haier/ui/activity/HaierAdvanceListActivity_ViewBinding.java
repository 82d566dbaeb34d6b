/*
 * Binds the activity's tab layout and view pager fields to views looked up by id, and sets them
 * back to null on unbind. The one-argument constructor searches the activity window's decor view.
 * unbind can succeed only once, because it clears the stored target.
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

public class HaierAdvanceListActivity_ViewBinding implements Unbinder {
  private HaierAdvanceListActivity target;

  @UiThread
  public HaierAdvanceListActivity_ViewBinding(HaierAdvanceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HaierAdvanceListActivity_ViewBinding(HaierAdvanceListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is not found under source or the
    // view is not of the requested type.
    target.advance_tabLayout = Utils.findRequiredViewAsType(source, R.id.advance_tabLayout, "field 'advance_tabLayout'", TabLayout.class);
    target.advance_viewPager = Utils.findRequiredViewAsType(source, R.id.advance_viewPager, "field 'advance_viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HaierAdvanceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any second unbind fail at the check above.
    this.target = null;

    target.advance_tabLayout = null;
    target.advance_viewPager = null;
  }
}
