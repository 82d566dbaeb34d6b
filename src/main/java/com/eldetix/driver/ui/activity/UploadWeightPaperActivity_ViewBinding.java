/*
 * Finds the activity's views under the given root, stores them in the target's fields and routes
 * clicks on tvTime, imgbtnBack and tvSave to onViewClicked through debouncing listeners. The
 * one-argument constructor uses the window's decor view as the root. unbind clears those fields
 * and listeners, and calling it a second time throws IllegalStateException.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;
import com.valsavan.base.widget.EmptyRecyclerView;

public class UploadWeightPaperActivity_ViewBinding implements Unbinder {
  private UploadWeightPaperActivity target;

  private View tvTimeView;

  private View imgbtnBackView;

  private View tvSaveView;

  public UploadWeightPaperActivity_ViewBinding(UploadWeightPaperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every bound id must exist under source. findRequiredView throws when one is missing, and its
   * message names the field or method.
   */
  public UploadWeightPaperActivity_ViewBinding(final UploadWeightPaperActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTimeStar = Utils.findRequiredViewAsType(source, R.id.tvTimeStar, "field 'tvTimeStar'", TextView.class);
    target.tvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tvTimeTitle, "field 'tvTimeTitle'", TextView.class);
    // tvTime is both a bound field and a click source, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tvTime, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcViewPhotos = Utils.findRequiredViewAsType(source, R.id.rcViewPhotos, "field 'rcViewPhotos'", EmptyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgbtnBack, "method 'onViewClicked'");
    imgbtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onViewClicked'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UploadWeightPaperActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTimeStar = null;
    target.tvTimeTitle = null;
    target.tvTime = null;
    target.rcViewPhotos = null;

    // Detaching the listeners stops the views from calling into the activity after unbinding.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    imgbtnBackView.setOnClickListener(null);
    imgbtnBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
