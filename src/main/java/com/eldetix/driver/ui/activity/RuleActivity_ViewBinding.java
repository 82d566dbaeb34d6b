/*
 * Finds RuleActivity's grid list and its layout by id in the activity's window and stores them in
 * its fields. No click listeners are bound. unbind nulls both fields and throws if called a second
 * time.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldetix.driver.R;
import com.valsavan.base.widget.EmptyRecyclerView;

public class RuleActivity_ViewBinding implements Unbinder {
  private RuleActivity target;

  public RuleActivity_ViewBinding(RuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RuleActivity_ViewBinding(RuleActivity target, View source) {
    this.target = target;

    target.rcViewSecurity = Utils.findRequiredViewAsType(source, R.id.rcViewSecurity, "field 'rcViewSecurity'", EmptyRecyclerView.class);
    target.llSecurity = Utils.findRequiredViewAsType(source, R.id.llSecurity, "field 'llSecurity'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcViewSecurity = null;
    target.llSecurity = null;
  }
}
