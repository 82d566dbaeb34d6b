/*
 * Binds five text views of TaxInfoActivity and a click handler for the back image, then clears
 * them on unbind. The one-argument constructor uses the window's decor view as the search root.
 * The two-argument constructor looks up each id under that root and throws, naming the quoted
 * field or method, if a view is missing or has the wrong type. Clicks go through a debouncing
 * listener to onViewClicked. unbind may run only once.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;

public class TaxInfoActivity_ViewBinding implements Unbinder {
  private TaxInfoActivity target;

  /**
   * Kept so unbind can detach the listener it set on this view.
   */
  private View imgbtnBackView;

  @UiThread
  public TaxInfoActivity_ViewBinding(TaxInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaxInfoActivity_ViewBinding(final TaxInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvCreditCode = Utils.findRequiredViewAsType(source, R.id.tvCreditCode, "field 'tvCreditCode'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.tvSupervisor = Utils.findRequiredViewAsType(source, R.id.tvSupervisor, "field 'tvSupervisor'", TextView.class);
    target.tvTaxPersonnel = Utils.findRequiredViewAsType(source, R.id.tvTaxPersonnel, "field 'tvTaxPersonnel'", TextView.class);
    target.tvTaxTel = Utils.findRequiredViewAsType(source, R.id.tvTaxTel, "field 'tvTaxTel'", TextView.class);
    // The method text only labels the error thrown when R.id.imgTaxBack is absent; the listener
    // below still calls onViewClicked directly.
    view = Utils.findRequiredView(source, R.id.imgTaxBack, "method 'onViewClicked'");
    imgbtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaxInfoActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even a partly failed unbind counts as done.
    this.target = null;

    target.tvCreditCode = null;
    target.tvUnit = null;
    target.tvSupervisor = null;
    target.tvTaxPersonnel = null;
    target.tvTaxTel = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    imgbtnBackView.setOnClickListener(null);
    imgbtnBackView = null;
  }
}
