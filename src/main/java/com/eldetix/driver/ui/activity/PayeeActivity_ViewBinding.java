/*
 * Connects a PayeeActivity to its layout. The constructor fills the list, empty view, content
 * container, refresh layout and add button fields, and sends add-button clicks through a
 * debouncing listener to onAddClick. tvAddView keeps the clicked view so that unbind can remove
 * its listener after clearing the fields. Unbind throws if it is called a second time.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.valsavan.base.widget.EmptyRecyclerView;

public class PayeeActivity_ViewBinding implements Unbinder {
  private PayeeActivity target;

  private View tvAddView;

  /**
   * Uses the window's decor view, so the content view must already be set.
   */
  public PayeeActivity_ViewBinding(PayeeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayeeActivity_ViewBinding(final PayeeActivity target, View source) {
    this.target = target;

    View view;
    target.rcPayees = Utils.findRequiredViewAsType(source, R.id.rcPayees, "field 'rcPayees'", EmptyRecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    // tvAdd is both a field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onAddClick'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayeeActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcPayees = null;
    target.llEmpty = null;
    target.rlContent = null;
    target.refreshLayout = null;
    target.tvAdd = null;

    // Detaching the listener drops the anonymous handler, which holds the activity.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
