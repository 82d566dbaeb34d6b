/*
 * Wires a LoadingActivity to its layout. Text, list and layout fields are looked up by id under a
 * root view and assigned to the activity. Four views get debounced click listeners that forward
 * taps to the activity's handlers. The binder keeps its own reference to each clickable view so
 * unbind can detach those listeners later. unbind clears every field and reference, and it may run
 * only once per binder.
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
import com.valsavan.base.widget.EmptyRecyclerView;

public class LoadingActivity_ViewBinding implements Unbinder {
  private LoadingActivity target;

  /**
   * Kept only so unbind can remove the listener from the time view; the three fields below serve
   * the same purpose for their buttons.
   */
  private View timeView;

  private View saveView;

  private View uploadSaveView;

  private View uploadCarryOnView;

  public LoadingActivity_ViewBinding(LoadingActivity target) {
    // Uses the whole window's decor view as the search root, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoadingActivity_ViewBinding(final LoadingActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPlateNum = Utils.findRequiredViewAsType(source, R.id.tvPlateNum, "field 'tvPlateNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    // etWeight is bound as a TextView, so the layout view with this id must be a TextView or
    // subclass, or the cast throws at bind time.
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.etWeight, "field 'etWeight'", TextView.class);
    // tvTime is both a field and a click target, so the view is found once, cast for the field,
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'onTimeClick'");
    target.tvTime = Utils.castView(view, R.id.tvTime, "field 'tvTime'", TextView.class);
    timeView = view;
    // Butter Knife's debouncing listener drops taps that come before the next frame after an
    // accepted tap, across all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeClick(p0);
      }
    });
    target.rcViewPhotos = Utils.findRequiredViewAsType(source, R.id.rcViewPhotos, "field 'rcViewPhotos'", EmptyRecyclerView.class);
    target.tvWeightTitle = Utils.findRequiredViewAsType(source, R.id.tvWeightTitle, "field 'tvWeightTitle'", TextView.class);
    target.tvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tvTimeTitle, "field 'tvTimeTitle'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.rlPrice = Utils.findRequiredViewAsType(source, R.id.rlPrice, "field 'rlPrice'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onSaveClick'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick(p0);
      }
    });
    target.tvWeightStar = Utils.findRequiredViewAsType(source, R.id.tvWeightStar, "field 'tvWeightStar'", TextView.class);
    target.tvTimeStar = Utils.findRequiredViewAsType(source, R.id.tvTimeStar, "field 'tvTimeStar'", TextView.class);
    target.llUploadSave = Utils.findRequiredViewAsType(source, R.id.llUploadSave, "field 'llUploadSave'", LinearLayout.class);
    // The upload buttons only get listeners and are never assigned to activity fields, so the
    // binder's references are the only handles used to detach them.
    view = Utils.findRequiredView(source, R.id.tvUploadSave, "method 'onUploadSaveClick'");
    uploadSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadSaveClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUploadCarryOn, "method 'onUploadCarryOnClick'");
    uploadCarryOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadCarryOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoadingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPlateNum = null;
    target.tvPrice = null;
    target.etWeight = null;
    target.tvTime = null;
    target.rcViewPhotos = null;
    target.tvWeightTitle = null;
    target.tvTimeTitle = null;
    target.tvUnit = null;
    target.rlPrice = null;
    target.tvSave = null;
    target.tvWeightStar = null;
    target.tvTimeStar = null;
    target.llUploadSave = null;

    // Listeners are removed through the binder's own view references, because the upload buttons
    // have no activity field and the other fields were just nulled.
    timeView.setOnClickListener(null);
    timeView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    uploadSaveView.setOnClickListener(null);
    uploadSaveView = null;
    uploadCarryOnView.setOnClickListener(null);
    uploadCarryOnView = null;
  }
}
