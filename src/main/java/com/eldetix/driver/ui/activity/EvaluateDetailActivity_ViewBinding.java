/*
 * Connects an EvaluateDetailActivity to its layout. The constructor finds each required view by id
 * under a root view, stores it in the matching activity field, and wires the back button so that a
 * click calls onViewClicked. unbind reverses this by nulling those fields and removing the click
 * listener. It may run only once per binding, because the first call clears target. The fields
 * hold null before construction and after unbind.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;
import com.valsavan.base.widget.EmptyRecyclerView;
import com.valsavan.base.widget.ProgressImageView;

public class EvaluateDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private EvaluateDetailActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the same view it was attached to.
   */
  private View imgbtnBackView;

  public EvaluateDetailActivity_ViewBinding(EvaluateDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity window can be
    // found, provided the layout is already in the window.
    this(target, target.getWindow().getDecorView());
  }

  public EvaluateDetailActivity_ViewBinding(final EvaluateDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception instead of returning null when the id is absent or the view
    // is not of the given class; the quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivAvatars = Utils.findRequiredViewAsType(source, R.id.ivAvatars, "field 'ivAvatars'", ProgressImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.tvTotalScore = Utils.findRequiredViewAsType(source, R.id.tvTotalScore, "field 'tvTotalScore'", TextView.class);
    target.tvCarrierQualificationScore = Utils.findRequiredViewAsType(source, R.id.tvCarrierQualificationScore, "field 'tvCarrierQualificationScore'", TextView.class);
    target.tvCarScore = Utils.findRequiredViewAsType(source, R.id.tvCarScore, "field 'tvCarScore'", TextView.class);
    target.tvSignScore = Utils.findRequiredViewAsType(source, R.id.tvSignScore, "field 'tvSignScore'", TextView.class);
    target.tvTrailScore = Utils.findRequiredViewAsType(source, R.id.tvTrailScore, "field 'tvTrailScore'", TextView.class);
    target.tvTransportCount = Utils.findRequiredViewAsType(source, R.id.tvTransportCount, "field 'tvTransportCount'", TextView.class);
    target.tvEvaluateOwner = Utils.findRequiredViewAsType(source, R.id.tvEvaluateOwner, "field 'tvEvaluateOwner'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
    target.srcollview = Utils.findRequiredViewAsType(source, R.id.srcollview, "field 'srcollview'", NestedScrollView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imgbtnBack, "method 'onViewClicked'");
    imgbtnBackView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EvaluateDetailActivity target = this.target;
    // A second unbind ends here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivAvatars = null;
    target.tvName = null;
    target.ratingBar = null;
    target.tvTotalScore = null;
    target.tvCarrierQualificationScore = null;
    target.tvCarScore = null;
    target.tvSignScore = null;
    target.tvTrailScore = null;
    target.tvTransportCount = null;
    target.tvEvaluateOwner = null;
    target.recyclerView = null;
    target.srcollview = null;

    // Removing the listener drops the anonymous listener's reference to the activity from the
    // button.
    imgbtnBackView.setOnClickListener(null);
    imgbtnBackView = null;
  }
}
