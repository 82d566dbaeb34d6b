/*
 * Wires ModifyWayBillActivity's waybill layout to its fields: photo lists, weight inputs, time,
 * unit and title texts, and the unload message container, each found by a required id. The two
 * time texts are both fields and click targets. Together with the save view, they send debounced
 * taps to onLoadTimeClick, onUnLoadTimeClick and onSaveClick. The three clickable views are held
 * here so unbind can detach their listeners. unbind also nulls every bound field and can run only
 * once.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;
import com.valsavan.base.widget.EmptyRecyclerView;

public class ModifyWayBillActivity_ViewBinding implements Unbinder {
  private ModifyWayBillActivity target;

  private View tvLoadTimeClickView;

  private View tvUnLoadTimeClickView;

  private View tvSaveClickView;

  public ModifyWayBillActivity_ViewBinding(ModifyWayBillActivity target) {
    // With only the activity given, its window's decor view is the root searched for all ids.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyWayBillActivity_ViewBinding(final ModifyWayBillActivity target, View source) {
    this.target = target;

    View view;
    target.rcViewLoadPhotos = Utils.findRequiredViewAsType(source, R.id.rcViewLoadPhotos, "field 'rcViewLoadPhotos'", EmptyRecyclerView.class);
    target.rcViewUnLoadPhotos = Utils.findRequiredViewAsType(source, R.id.rcViewUnLoadPhotos, "field 'rcViewUnLoadPhotos'", EmptyRecyclerView.class);
    target.etLoadWeight = Utils.findRequiredViewAsType(source, R.id.etLoadWeight, "field 'etLoadWeight'", EditText.class);
    target.etUnLoadWeight = Utils.findRequiredViewAsType(source, R.id.etUnLoadWeight, "field 'etUnLoadWeight'", EditText.class);
    // findRequiredView throws if the id is absent from the layout. The view is then cast to
    // TextView for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvLoadTime, "field 'tvLoadTime' and method 'onLoadTimeClick'");
    target.tvLoadTime = Utils.castView(view, R.id.tvLoadTime, "field 'tvLoadTime'", TextView.class);
    tvLoadTimeClickView = view;
    // DebouncingOnClickListener drops taps that arrive too soon after one it has just handled, so
    // a double tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoadTimeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUnLoadTime, "field 'tvUnLoadTime' and method 'onUnLoadTimeClick'");
    target.tvUnLoadTime = Utils.castView(view, R.id.tvUnLoadTime, "field 'tvUnLoadTime'", TextView.class);
    tvUnLoadTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnLoadTimeClick(p0);
      }
    });
    // The unit, title and message container are only looked up, with no click handling.
    target.tvLoadUnit = Utils.findRequiredViewAsType(source, R.id.tvLoadUnit, "field 'tvLoadUnit'", TextView.class);
    target.tvUnLoadUnit = Utils.findRequiredViewAsType(source, R.id.tvUnLoadUnit, "field 'tvUnLoadUnit'", TextView.class);
    target.tvUnLoadTitle = Utils.findRequiredViewAsType(source, R.id.tvUnLoadTitle, "field 'tvUnLoadTitle'", TextView.class);
    target.llUnLoadMsg = Utils.findRequiredViewAsType(source, R.id.llUnLoadMsg, "field 'llUnLoadMsg'", LinearLayout.class);
    // The save view is registered only for its click, and there is no matching field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onSaveClick'");
    tvSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyWayBillActivity target = this.target;
    // target is nulled right after this check, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcViewLoadPhotos = null;
    target.rcViewUnLoadPhotos = null;
    target.etLoadWeight = null;
    target.etUnLoadWeight = null;
    target.tvLoadTime = null;
    target.tvUnLoadTime = null;
    target.tvLoadUnit = null;
    target.tvUnLoadUnit = null;
    target.tvUnLoadTitle = null;
    target.llUnLoadMsg = null;

    // Listeners are removed through the views stored here, so this step does not depend on the
    // activity's fields, which were just cleared.
    tvLoadTimeClickView.setOnClickListener(null);
    tvLoadTimeClickView = null;
    tvUnLoadTimeClickView.setOnClickListener(null);
    tvUnLoadTimeClickView = null;
    tvSaveClickView.setOnClickListener(null);
    tvSaveClickView = null;
  }
}
