/*
 * Connects DriverAuthActivity's views and click handlers to the inflated layout, and undoes that
 * on unbind. The constructor looks up each required view, stores it in the activity's field, and
 * attaches debounced click listeners that call onNextClick, onJumpClick and onBackClick. unbind
 * nulls those fields and removes the listeners.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;
import com.eldetix.logisticsbase.widget.XViewPager;

public class DriverAuthActivity_ViewBinding implements Unbinder {
  private DriverAuthActivity target;

  private View tvNextView;

  private View tvRightView;

  private View ivBackView;

  public DriverAuthActivity_ViewBinding(DriverAuthActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public DriverAuthActivity_ViewBinding(final DriverAuthActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the field when the id is missing or
    // the view has the wrong type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", XViewPager.class);
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onNextClick'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    tvNextView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's reset
    // runs, so a fast double tap triggers onNextClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick(p0);
      }
    });
    target.imgbtnBack = Utils.findRequiredViewAsType(source, R.id.imgbtnBack, "field 'imgbtnBack'", ImageView.class);
    target.tvAuthExplain = Utils.findRequiredViewAsType(source, R.id.tvAuthExplain, "field 'tvAuthExplain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onJumpClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJumpClick(p0);
      }
    });
    target.tvAuthTip = Utils.findRequiredViewAsType(source, R.id.tvAuthTip, "field 'tvAuthTip'", TextView.class);
    // ivBack is only a click target, so no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBackClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DriverAuthActivity target = this.target;
    // A second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvNext = null;
    target.imgbtnBack = null;
    target.tvAuthExplain = null;
    target.tvRight = null;
    target.tvAuthTip = null;

    // Removing the listeners stops the views from holding references back to the activity.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
