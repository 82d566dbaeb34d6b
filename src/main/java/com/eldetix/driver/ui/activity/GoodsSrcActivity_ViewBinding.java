/*
 * Butter Knife binding for GoodsSrcActivity. It finds tabLayout and viewPager under the root view,
 * which by default is the window's decor view, and assigns them to the activity. unbind clears
 * both fields and throws if it is called twice.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.eldetix.driver.R;

public class GoodsSrcActivity_ViewBinding implements Unbinder {
  private GoodsSrcActivity target;

  @UiThread
  public GoodsSrcActivity_ViewBinding(GoodsSrcActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsSrcActivity_ViewBinding(GoodsSrcActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if either id is missing from the layout or has another view
    // type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSrcActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
