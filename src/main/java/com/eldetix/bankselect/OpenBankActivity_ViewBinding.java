/*
 * Fills OpenBankActivity's three view fields from a root view, which is the window's decor view by
 * default, failing if a required view is missing, and clears the fields again on unbind.
 */
package com.eldetix.bankselect;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldetix.bankselect.sortlistview.SideBar;
import com.valsavan.base.widget.EmptyRecyclerView;

public class OpenBankActivity_ViewBinding implements Unbinder {
  private OpenBankActivity target;

  public OpenBankActivity_ViewBinding(OpenBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenBankActivity_ViewBinding(OpenBankActivity target, View source) {
    this.target = target;

    target.rcBank = Utils.findRequiredViewAsType(source, R.id.rcBank, "field 'rcBank'", EmptyRecyclerView.class);
    target.mSidrbar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'mSidrbar'", SideBar.class);
    target.mDialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'mDialog'", TextView.class);
  }

  @Override
  public void unbind() {
    OpenBankActivity target = this.target;
    // A second unbind is an error; target is cleared before the fields, so the bindings are
    // released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcBank = null;
    target.mSidrbar = null;
    target.mDialog = null;
  }
}
