/*
 * Binds ReportExceptionActivity's views by id: four info text fields, three image buttons each
 * followed by a photo list, a save button, an accident-reason field and a back button. All six
 * clickable views go to the single onViewClicked method, so that method has to tell them apart by
 * the clicked view. unbind clears every field and detaches the six listeners, and it throws if
 * called twice.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;
import com.valsavan.base.widget.EmptyRecyclerView;

public class ReportExceptionActivity_ViewBinding implements Unbinder {
  private ReportExceptionActivity target;

  private View viewImg1;

  private View viewImg2;

  private View viewImg3;

  private View viewSave;

  private View viewAccidentReason;

  private View viewBack;

  /**
   * Searches the window's decor view, so views anywhere in the activity's content are found.
   */
  public ReportExceptionActivity_ViewBinding(ReportExceptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportExceptionActivity_ViewBinding(final ReportExceptionActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws at bind time, and the exception message names the
    // quoted field.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvPlateNum = Utils.findRequiredViewAsType(source, R.id.tvPlateNum, "field 'tvPlateNum'", TextView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tvDriverName, "field 'tvDriverName'", TextView.class);
    target.tvDriverPhone = Utils.findRequiredViewAsType(source, R.id.tvDriverPhone, "field 'tvDriverPhone'", TextView.class);
    // img1 needs both a field and a listener, so the view is found once and then cast separately
    // with castView.
    view = Utils.findRequiredView(source, R.id.img1, "field 'img1' and method 'onViewClicked'");
    target.img1 = Utils.castView(view, R.id.img1, "field 'img1'", ImageView.class);
    // Held only so that unbind can detach this listener.
    viewImg1 = view;
    // Debounced: a second tap that comes before the first has been handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The photo lists are bound as fields only and get no click listener.
    target.rcViewPhotos1 = Utils.findRequiredViewAsType(source, R.id.rcViewPhotos1, "field 'rcViewPhotos1'", EmptyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img2, "field 'img2' and method 'onViewClicked'");
    target.img2 = Utils.castView(view, R.id.img2, "field 'img2'", ImageView.class);
    viewImg2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rcViewPhotos2 = Utils.findRequiredViewAsType(source, R.id.rcViewPhotos2, "field 'rcViewPhotos2'", EmptyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img3, "field 'img3' and method 'onViewClicked'");
    target.img3 = Utils.castView(view, R.id.img3, "field 'img3'", ImageView.class);
    viewImg3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rcViewPhotos3 = Utils.findRequiredViewAsType(source, R.id.rcViewPhotos3, "field 'rcViewPhotos3'", EmptyRecyclerView.class);
    // tvSave and tvAccidentReason are fields as well as click sources, bound the same way as the
    // images.
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAccidentReason, "field 'tvAccidentReason' and method 'onViewClicked'");
    target.tvAccidentReason = Utils.castView(view, R.id.tvAccidentReason, "field 'tvAccidentReason'", TextView.class);
    viewAccidentReason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button has no field; only its listener is bound, and viewBack keeps the view for
    // unbind.
    view = Utils.findRequiredView(source, R.id.imgbtnBack, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReportExceptionActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.tvPlateNum = null;
    target.tvDriverName = null;
    target.tvDriverPhone = null;
    target.img1 = null;
    target.rcViewPhotos1 = null;
    target.img2 = null;
    target.rcViewPhotos2 = null;
    target.img3 = null;
    target.rcViewPhotos3 = null;
    target.tvSave = null;
    target.tvAccidentReason = null;

    // Each listener is cleared before its reference is dropped, so afterwards the views hold no
    // callbacks into the activity.
    viewImg1.setOnClickListener(null);
    viewImg1 = null;
    viewImg2.setOnClickListener(null);
    viewImg2 = null;
    viewImg3.setOnClickListener(null);
    viewImg3 = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewAccidentReason.setOnClickListener(null);
    viewAccidentReason = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
