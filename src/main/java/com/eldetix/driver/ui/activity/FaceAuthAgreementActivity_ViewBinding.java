/*
 * Connects FaceAuthAgreementActivity to its layout: the constructor looks up four views into the
 * activity's fields and routes clicks on back, skip and start to onViewClicked, and unbind undoes
 * all of it.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;

public class FaceAuthAgreementActivity_ViewBinding implements Unbinder {
  private FaceAuthAgreementActivity target;

  private View tvNoAuthView;

  private View imgbtnBackView;

  private View tvToAuthView;

  /**
   * Searches the window's whole decor view, so the activity's layout must already be set when this
   * runs.
   */
  public FaceAuthAgreementActivity_ViewBinding(FaceAuthAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FaceAuthAgreementActivity_ViewBinding(final FaceAuthAgreementActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cbAgreement, "field 'cbAgreement'", CheckBox.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tvAgreement, "field 'tvAgreement'", TextView.class);
    // tvNoAuth is both a field and a click target, so one lookup serves both; the view is kept so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tvNoAuth, "field 'tvNoAuth' and method 'onViewClicked'");
    target.tvNoAuth = Utils.castView(view, R.id.tvNoAuth, "field 'tvNoAuth'", TextView.class);
    tvNoAuthView = view;
    // DebouncingOnClickListener drops clicks arriving in quick succession, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtnBack, "method 'onViewClicked'");
    imgbtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvToAuth, "method 'onViewClicked'");
    tvToAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FaceAuthAgreementActivity target = this.target;
    // A second unbind fails here instead of clearing twice; target is nulled first so any later
    // call sees it as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.cbAgreement = null;
    target.tvAgreement = null;
    target.tvNoAuth = null;

    // Removing the listeners drops their captured reference to the activity, so the view tree no
    // longer keeps it reachable.
    tvNoAuthView.setOnClickListener(null);
    tvNoAuthView = null;
    imgbtnBackView.setOnClickListener(null);
    imgbtnBackView = null;
    tvToAuthView.setOnClickListener(null);
    tvToAuthView = null;
  }
}
