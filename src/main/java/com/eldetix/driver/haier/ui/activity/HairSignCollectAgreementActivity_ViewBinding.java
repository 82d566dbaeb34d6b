/*
 * Binds the collection-agreement screen. tvTitle, cbAgreement and flContent are looked up and
 * stored on the activity. The back button and sign text both route taps to onViewClicked, which
 * tells them apart by view id. The one-argument constructor binds from the window's decor view, so
 * the layout must already be set. unbind clears the three fields and removes both listeners, and
 * throws if called twice.
 */
package com.eldetix.driver.haier.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;

public class HairSignCollectAgreementActivity_ViewBinding implements Unbinder {
  private HairSignCollectAgreementActivity target;

  /**
   * Listener views are held only so unbind can detach their listeners.
   */
  private View viewImgbtnBack;

  private View viewTvSign;

  public HairSignCollectAgreementActivity_ViewBinding(HairSignCollectAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HairSignCollectAgreementActivity_ViewBinding(final HairSignCollectAgreementActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cbAgreement, "field 'cbAgreement'", CheckBox.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
    // Both views share one handler; each gets its own listener instance but the same target
    // method.
    view = Utils.findRequiredView(source, R.id.imgbtnBack, "method 'onViewClicked'");
    viewImgbtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSign, "method 'onViewClicked'");
    viewTvSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HairSignCollectAgreementActivity target = this.target;
    // A second unbind is rejected here before any listener view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.cbAgreement = null;
    target.flContent = null;

    // Removing the listeners drops their references to the activity and stops late taps from
    // reaching it.
    viewImgbtnBack.setOnClickListener(null);
    viewImgbtnBack = null;
    viewTvSign.setOnClickListener(null);
    viewTvSign = null;
  }
}
