/*
 * Binds ExceptionDetailActivity's nine @BindView fields to views found by id under a root view. It
 * also makes a tap on the back button call onViewClicked through a debouncing listener. A lookup
 * throws an exception if a required id is missing or the view has another class. unbind nulls
 * those fields, removes the back button listener and clears target, so it can run only once; a
 * second call throws IllegalStateException.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;
import com.valsavan.base.widget.EmptyRecyclerView;

public class ExceptionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to mark the binding as already
   * cleared.
   */
  private ExceptionDetailActivity target;

  /**
   * Held so that unbind can remove the listener from the exact view it was set on.
   */
  private View imgbtnBackView;

  public ExceptionDetailActivity_ViewBinding(ExceptionDetailActivity target) {
    // Searches the whole window through its decor view, so the activity's layout must already be
    // in the window or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ExceptionDetailActivity_ViewBinding(final ExceptionDetailActivity target, View source) {
    this.target = target;

    target.tvClaimStatus = Utils.findRequiredViewAsType(source, R.id.tvClaimStatus, "field 'tvClaimStatus'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvPlateNum = Utils.findRequiredViewAsType(source, R.id.tvPlateNum, "field 'tvPlateNum'", TextView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tvDriverName, "field 'tvDriverName'", TextView.class);
    target.tvDriverPhone = Utils.findRequiredViewAsType(source, R.id.tvDriverPhone, "field 'tvDriverPhone'", TextView.class);
    target.tvAccidentReason = Utils.findRequiredViewAsType(source, R.id.tvAccidentReason, "field 'tvAccidentReason'", TextView.class);
    target.rcViewPhotos1 = Utils.findRequiredViewAsType(source, R.id.rcViewPhotos1, "field 'rcViewPhotos1'", EmptyRecyclerView.class);
    target.rcViewPhotos2 = Utils.findRequiredViewAsType(source, R.id.rcViewPhotos2, "field 'rcViewPhotos2'", EmptyRecyclerView.class);
    target.rcViewPhotos3 = Utils.findRequiredViewAsType(source, R.id.rcViewPhotos3, "field 'rcViewPhotos3'", EmptyRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imgbtnBack, "method 'onViewClicked'");
    imgbtnBackView = view;
    // Rapid repeated taps are filtered, so onViewClicked, and with it finish, is not called twice
    // for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ExceptionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClaimStatus = null;
    target.tvNum = null;
    target.tvPlateNum = null;
    target.tvDriverName = null;
    target.tvDriverPhone = null;
    target.tvAccidentReason = null;
    target.rcViewPhotos1 = null;
    target.rcViewPhotos2 = null;
    target.rcViewPhotos3 = null;

    // Clearing the listener removes the button's reference to the activity that the anonymous
    // listener held.
    imgbtnBackView.setOnClickListener(null);
    imgbtnBackView = null;
  }
}
