package com.eldetix.driver.haier.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;
import com.valsavan.base.widget.EmptyRecyclerView;

public class HaierModifyWayBillActivity_ViewBinding implements Unbinder {
  private HaierModifyWayBillActivity target;

  private View tvLoadTimeView;

  private View tvUnLoadTimeView;

  private View tvSureView;

  public HaierModifyWayBillActivity_ViewBinding(HaierModifyWayBillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HaierModifyWayBillActivity_ViewBinding(final HaierModifyWayBillActivity target, View source) {
    this.target = target;

    View view;
    // The two time fields are both bound fields and click targets.
    view = Utils.findRequiredView(source, R.id.tvLoadTime, "field 'tvLoadTime' and method 'onLoadTimeClick'");
    target.tvLoadTime = Utils.castView(view, R.id.tvLoadTime, "field 'tvLoadTime'", TextView.class);
    tvLoadTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoadTimeClick(p0);
      }
    });
    target.rcViewLoadPhotos = Utils.findRequiredViewAsType(source, R.id.rcViewLoadPhotos, "field 'rcViewLoadPhotos'", EmptyRecyclerView.class);
    target.tvUnLoadTitle = Utils.findRequiredViewAsType(source, R.id.tvUnLoadTitle, "field 'tvUnLoadTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvUnLoadTime, "field 'tvUnLoadTime' and method 'onUnLoadTimeClick'");
    target.tvUnLoadTime = Utils.castView(view, R.id.tvUnLoadTime, "field 'tvUnLoadTime'", TextView.class);
    tvUnLoadTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnLoadTimeClick(p0);
      }
    });
    target.llUnLoadMsg = Utils.findRequiredViewAsType(source, R.id.llUnLoadMsg, "field 'llUnLoadMsg'", LinearLayout.class);
    target.rcViewUnLoadPhotos = Utils.findRequiredViewAsType(source, R.id.rcViewUnLoadPhotos, "field 'rcViewUnLoadPhotos'", EmptyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvSure, "method 'onSaveClick'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HaierModifyWayBillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoadTime = null;
    target.rcViewLoadPhotos = null;
    target.tvUnLoadTitle = null;
    target.tvUnLoadTime = null;
    target.llUnLoadMsg = null;
    target.rcViewUnLoadPhotos = null;

    tvLoadTimeView.setOnClickListener(null);
    tvLoadTimeView = null;
    tvUnLoadTimeView.setOnClickListener(null);
    tvUnLoadTimeView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
