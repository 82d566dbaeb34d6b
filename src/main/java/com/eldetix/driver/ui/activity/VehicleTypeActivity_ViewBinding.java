/*
 * Binds the rcTypes list of a VehicleTypeActivity from its view tree and clears that field on
 * unbind. The one-argument constructor searches the window's decor view. unbind works once, and a
 * second call throws IllegalStateException.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldetix.driver.R;
import com.valsavan.base.widget.EmptyRecyclerView;

public class VehicleTypeActivity_ViewBinding implements Unbinder {
  private VehicleTypeActivity target;

  @UiThread
  public VehicleTypeActivity_ViewBinding(VehicleTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleTypeActivity_ViewBinding(VehicleTypeActivity target, View source) {
    this.target = target;

    // Throws if rcTypes is missing or is not an EmptyRecyclerView.
    target.rcTypes = Utils.findRequiredViewAsType(source, R.id.rcTypes, "field 'rcTypes'", EmptyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcTypes = null;
  }
}
