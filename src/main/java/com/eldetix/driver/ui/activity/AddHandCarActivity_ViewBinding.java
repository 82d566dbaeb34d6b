/*
 * Connects AddHandCarActivity's form to its fields and click handling. Display and input views are
 * looked up by id and cast in one step. Clickable views are looked up, cast into the activity
 * field, and also kept here so unbind can detach their listeners. Eight listeners pass the clicked
 * view to onViewClicked, so one handler must tell them apart by id. The vehicle-type row calls the
 * no-argument onViewClicked instead. unbind clears all fourteen activity fields and all nine
 * listeners and works only once.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;
import com.valsavan.base.widget.ProgressImageView;

public class AddHandCarActivity_ViewBinding implements Unbinder {
  private AddHandCarActivity target;

  /**
   * These nine view fields exist so unbind can clear each listener; there is one per clickable
   * view, including the back button, which has no activity field.
   */
  private View view2131362574;

  private View view2131362575;

  private View view2131362576;

  private View view2131362583;

  private View view2131362600;

  private View view2131362806;

  private View view2131363719;

  private View view2131362769;

  private View view2131362471;

  public AddHandCarActivity_ViewBinding(AddHandCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddHandCarActivity_ViewBinding(final AddHandCarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts together, for views that only show or take input
    // and get no listener.
    target.etPlateNum = Utils.findRequiredViewAsType(source, R.id.etPlateNum, "field 'etPlateNum'", EditText.class);
    target.tvPlateColor = Utils.findRequiredViewAsType(source, R.id.tvPlateColor, "field 'tvPlateColor'", TextView.class);
    // A view that is both a field and clickable is looked up once. The uncast view is kept here
    // and the cast copy goes to the activity. The description names both the field and the method,
    // for use in the error message.
    view = Utils.findRequiredView(source, R.id.ivDriveLicensePhoto, "field 'ivDriveLicensePhoto' and method 'onViewClicked'");
    target.ivDriveLicensePhoto = Utils.castView(view, R.id.ivDriveLicensePhoto, "field 'ivDriveLicensePhoto'", ProgressImageView.class);
    view2131362574 = view;
    // All five photo slots feed the same onViewClicked, so the handler must check p0's id to know
    // which photo was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDriveLicenseSecondPhoto, "field 'ivDriveLicenseSecondPhoto' and method 'onViewClicked'");
    target.ivDriveLicenseSecondPhoto = Utils.castView(view, R.id.ivDriveLicenseSecondPhoto, "field 'ivDriveLicenseSecondPhoto'", ProgressImageView.class);
    view2131362575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDriveLicenseThirdPhoto, "field 'ivDriveLicenseThirdPhoto' and method 'onViewClicked'");
    target.ivDriveLicenseThirdPhoto = Utils.castView(view, R.id.ivDriveLicenseThirdPhoto, "field 'ivDriveLicenseThirdPhoto'", ProgressImageView.class);
    view2131362576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLicencePhoto, "field 'ivLicencePhoto' and method 'onViewClicked'");
    target.ivLicencePhoto = Utils.castView(view, R.id.ivLicencePhoto, "field 'ivLicencePhoto'", ProgressImageView.class);
    view2131362583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTransCertiPhoto, "field 'ivTransCertiPhoto' and method 'onViewClicked'");
    target.ivTransCertiPhoto = Utils.castView(view, R.id.ivTransCertiPhoto, "field 'ivTransCertiPhoto'", ProgressImageView.class);
    view2131362600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llContent is bound as a field only and gets no click handling.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llPlateColor, "field 'llPlateColor' and method 'onViewClicked'");
    target.llPlateColor = Utils.castView(view, R.id.llPlateColor, "field 'llPlateColor'", LinearLayout.class);
    view2131362806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save button also goes to onViewClicked, so saving is one branch of the same id check.
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    view2131363719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three labels are display-only and get no listener.
    target.tvRejectReason = Utils.findRequiredViewAsType(source, R.id.tvRejectReason, "field 'tvRejectReason'", TextView.class);
    target.tvAuthTip = Utils.findRequiredViewAsType(source, R.id.tvAuthTip, "field 'tvAuthTip'", TextView.class);
    target.tvCommonVehicleType = Utils.findRequiredViewAsType(source, R.id.tvCommonVehicleType, "field 'tvCommonVehicleType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llCommonVehicleType, "field 'llCommonVehicleType' and method 'onViewClicked'");
    target.llCommonVehicleType = Utils.castView(view, R.id.llCommonVehicleType, "field 'llCommonVehicleType'", LinearLayout.class);
    view2131362769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This listener calls the no-argument onViewClicked, so the tapped view is not passed on;
        // that overload must exist on AddHandCarActivity.
        target.onViewClicked();
      }
    });
    // The back button is bound for its click only and has no activity field.
    view = Utils.findRequiredView(source, R.id.imgbtnBack, "method 'onViewClicked'");
    view2131362471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddHandCarActivity target = this.target;
    // A second call throws because the first unbind already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound, fourteen in all.
    target.etPlateNum = null;
    target.tvPlateColor = null;
    target.ivDriveLicensePhoto = null;
    target.ivDriveLicenseSecondPhoto = null;
    target.ivDriveLicenseThirdPhoto = null;
    target.ivLicencePhoto = null;
    target.ivTransCertiPhoto = null;
    target.llContent = null;
    target.llPlateColor = null;
    target.tvSave = null;
    target.tvRejectReason = null;
    target.tvAuthTip = null;
    target.tvCommonVehicleType = null;
    target.llCommonVehicleType = null;

    // Each of the nine listeners is removed and its view dropped, so the views no longer reach the
    // activity through the anonymous listeners.
    view2131362574.setOnClickListener(null);
    view2131362574 = null;
    view2131362575.setOnClickListener(null);
    view2131362575 = null;
    view2131362576.setOnClickListener(null);
    view2131362576 = null;
    view2131362583.setOnClickListener(null);
    view2131362583 = null;
    view2131362600.setOnClickListener(null);
    view2131362600 = null;
    view2131362806.setOnClickListener(null);
    view2131362806 = null;
    view2131363719.setOnClickListener(null);
    view2131363719 = null;
    view2131362769.setOnClickListener(null);
    view2131362769 = null;
    view2131362471.setOnClickListener(null);
    view2131362471 = null;
  }
}
