/*
 * Looks up the code option, the face option and the back button in the source view tree and stores
 * the first two in the activity's fields. It attaches a debouncing click listener to each of the
 * three, and every listener forwards to onViewClicked. It keeps its own reference to each clicked
 * view, so unbind can detach the listeners after clearing the activity fields. unbind may run only
 * once.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;

public class SelectWayToUpdatePhoneActivity_ViewBinding implements Unbinder {
  private SelectWayToUpdatePhoneActivity target;

  private View rlByCodeClick;
  private View rlByFaceClick;
  private View imgbtnBackClick;

  @UiThread
  public SelectWayToUpdatePhoneActivity_ViewBinding(SelectWayToUpdatePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectWayToUpdatePhoneActivity_ViewBinding(final SelectWayToUpdatePhoneActivity target,
                                                    View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming this description, if the id is absent
    // from the tree.
    view = Utils.findRequiredView(source, R.id.rlByCode, "field 'rlByCode' and method 'onViewClicked'");
    // castView throws if the view found is not a RelativeLayout.
    target.rlByCode = Utils.castView(view, R.id.rlByCode, "field 'rlByCode'", RelativeLayout.class);
    // A separate reference is kept so unbind can still reach the view after nulling
    // target.rlByCode.
    rlByCodeClick = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
    // navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlByFace, "field 'rlByFace' and method 'onViewClicked'");
    target.rlByFace = Utils.castView(view, R.id.rlByFace, "field 'rlByFace'", RelativeLayout.class);
    rlByFaceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back button has no field in the activity; only its listener is bound, and only
    // imgbtnBackClick refers to it here.
    view = Utils.findRequiredView(source, R.id.imgbtnBack, "method 'onViewClicked'");
    imgbtnBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectWayToUpdatePhoneActivity target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlByCode = null;
    target.rlByFace = null;

    // Removing the listeners drops their hold on the activity, so the views no longer keep the
    // finished screen in memory.
    rlByCodeClick.setOnClickListener(null);
    rlByCodeClick = null;
    rlByFaceClick.setOnClickListener(null);
    rlByFaceClick = null;
    imgbtnBackClick.setOnClickListener(null);
    imgbtnBackClick = null;
  }
}
