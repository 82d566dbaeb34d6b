/*
 * Binds MainActivity's tab bar, its four tab radio buttons and its pager from a view tree into the
 * activity's fields, and routes clicks on the scan button to onScanClick through a debouncing
 * listener. unbind reverses all of it. It can run only once, and only after a constructor has done
 * the binding.
 */
package com.eldetix.driver;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.logisticsbase.widget.XViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The scan button is held here because the activity gets no field for it, and unbind needs it to
   * remove the listener.
   */
  private View rbScan;

  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the field if the id is missing
    // or the view has another type.
    target.rgTabbar = Utils.findRequiredViewAsType(source, R.id.rgTabbar, "field 'rgTabbar'", RadioGroup.class);
    target.rbHome = Utils.findRequiredViewAsType(source, R.id.rbHome, "field 'rbHome'", RadioButton.class);
    target.rbWaybill = Utils.findRequiredViewAsType(source, R.id.rbWaybill, "field 'rbWaybill'", RadioButton.class);
    target.rbSettle = Utils.findRequiredViewAsType(source, R.id.rbSettle, "field 'rbSettle'", RadioButton.class);
    target.rbMe = Utils.findRequiredViewAsType(source, R.id.rbMe, "field 'rbMe'", RadioButton.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", XViewPager.class);
    view = Utils.findRequiredView(source, R.id.rbScan, "method 'onScanClick'");
    rbScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onScanClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // The first call nulls target just below, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgTabbar = null;
    target.rbHome = null;
    target.rbWaybill = null;
    target.rbSettle = null;
    target.rbMe = null;
    target.mViewPager = null;

    rbScan.setOnClickListener(null);
    rbScan = null;
  }
}
