/*
 * Butter Knife binding for AddVehicleActivity. The constructor finds each required view by id
 * under source and stores it in the activity's matching field. For eleven clickable views it also
 * installs a DebouncingOnClickListener that forwards to the activity's handler. Three of these use
 * onViewClicked: ivCompulsoryInsurance calls the no-argument form, while llCommonVehicleType and
 * llCommonVehicleLength pass the clicked view. unbind may run only once; it nulls every bound
 * field, then detaches and drops each stored click view.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;
import com.valsavan.base.widget.ProgressImageView;

public class AddVehicleActivity_ViewBinding implements Unbinder {
    private AddVehicleActivity target;

    /**
     * Holds the tvSave view so unbind can remove the listener that calls onSaveClick.
     */
    private View view2131363719;

    /**
     * Holds ivDriveLicensePhoto for removal of its onDriveLicensePhotoClick listener.
     */
    private View view2131362574;

    /**
     * Holds ivTransCertiPhoto for removal of its onTransCertiPhotoClick listener.
     */
    private View view2131362600;

    /**
     * Holds ivDriveLicenseSecondPhoto for removal of its onDriveLicenseSecondPhotoClick listener.
     */
    private View view2131362575;

    /**
     * Holds ivDriveLicenseThirdPhoto for removal of its onDriveLicenseThirdPhotoClick listener.
     */
    private View view2131362576;

    /**
     * Holds llPlateColor for removal of its onPlateColorClick listener.
     */
    private View view2131362806;

    /**
     * Holds ivLicencePhoto for removal of its onLicencePhotoClick listener.
     */
    private View view2131362583;

    /**
     * Holds llHandCarSelect for removal of its selectHandCar listener.
     */
    private View view2131362791;

    /**
     * Holds ivCompulsoryInsurance for removal of its no-argument onViewClicked listener.
     */
    private View view2131362565;

    /**
     * Holds llCommonVehicleType for removal of its onViewClicked(View) listener.
     */
    private View view2131362769;

    /**
     * Holds llCommonVehicleLength for removal of its onViewClicked(View) listener.
     */
    private View view2131362768;

    public AddVehicleActivity_ViewBinding(AddVehicleActivity target) {
        // Binds against the window's decor view, so setContentView must have run before this
        // constructor.
        this(target, target.getWindow().getDecorView());
    }

    public AddVehicleActivity_ViewBinding(final AddVehicleActivity target, View source) {
        this.target = target;

        View view;
        // Plain fields use findRequiredViewAsType, which fails when the id is absent or the view
        // has a different type.
        target.etPlateNum = Utils.findRequiredViewAsType(source, R.id.etPlateNum, "field 'etPlateNum'", EditText.class);
        // A view that is both a field and a click target is looked up once, then cast for the
        // field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onSaveClick'");
        target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
        view2131363719 = view;
        // The debouncing listener suppresses rapid repeat clicks, so a double tap on save reaches
        // onSaveClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivDriveLicensePhoto, "field 'ivDriveLicensePhoto' and method 'onDriveLicensePhotoClick'");
        target.ivDriveLicensePhoto = Utils.castView(view, R.id.ivDriveLicensePhoto, "field 'ivDriveLicensePhoto'", ProgressImageView.class);
        view2131362574 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDriveLicensePhotoClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivTransCertiPhoto, "field 'ivTransCertiPhoto' and method 'onTransCertiPhotoClick'");
        target.ivTransCertiPhoto = Utils.castView(view, R.id.ivTransCertiPhoto, "field 'ivTransCertiPhoto'", ProgressImageView.class);
        view2131362600 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTransCertiPhotoClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivDriveLicenseSecondPhoto, "field 'ivDriveLicenseSecondPhoto' and method 'onDriveLicenseSecondPhotoClick'");
        target.ivDriveLicenseSecondPhoto = Utils.castView(view, R.id.ivDriveLicenseSecondPhoto, "field 'ivDriveLicenseSecondPhoto'", ProgressImageView.class);
        view2131362575 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDriveLicenseSecondPhotoClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivDriveLicenseThirdPhoto, "field 'ivDriveLicenseThirdPhoto' and method 'onDriveLicenseThirdPhotoClick'");
        target.ivDriveLicenseThirdPhoto = Utils.castView(view, R.id.ivDriveLicenseThirdPhoto, "field 'ivDriveLicenseThirdPhoto'", ProgressImageView.class);
        view2131362576 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDriveLicenseThirdPhotoClick(p0);
            }
        });
        // These views are bound as fields only and get no click handling here.
        target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
        target.tvPlateNumTitle = Utils.findRequiredViewAsType(source, R.id.tvPlateNumTitle, "field 'tvPlateNumTitle'", TextView.class);
        target.tvPlateNumTypeTitle = Utils.findRequiredViewAsType(source, R.id.tvPlateNumTypeTitle, "field 'tvPlateNumTypeTitle'", TextView.class);
        target.tvPlateColor = Utils.findRequiredViewAsType(source, R.id.tvPlateColor, "field 'tvPlateColor'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llPlateColor, "field 'llPlateColor' and method 'onPlateColorClick'");
        target.llPlateColor = Utils.castView(view, R.id.llPlateColor, "field 'llPlateColor'", LinearLayout.class);
        view2131362806 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlateColorClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivLicencePhoto, "field 'ivLicencePhoto' and method 'onLicencePhotoClick'");
        target.ivLicencePhoto = Utils.castView(view, R.id.ivLicencePhoto, "field 'ivLicencePhoto'", ProgressImageView.class);
        view2131362583 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLicencePhotoClick(p0);
            }
        });
        target.tvPlateColorTitle = Utils.findRequiredViewAsType(source, R.id.tvPlateColorTitle, "field 'tvPlateColorTitle'", TextView.class);
        target.rgPlateNumType = Utils.findRequiredViewAsType(source, R.id.rgPlateNumType, "field 'rgPlateNumType'", RadioGroup.class);
        target.rbNormal = Utils.findRequiredViewAsType(source, R.id.rbNormal, "field 'rbNormal'", RadioButton.class);
        target.rbNew = Utils.findRequiredViewAsType(source, R.id.rbNew, "field 'rbNew'", RadioButton.class);
        target.tvRejectReason = Utils.findRequiredViewAsType(source, R.id.tvRejectReason, "field 'tvRejectReason'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llHandCarSelect, "field 'llHandCarSelect' and method 'selectHandCar'");
        target.llHandCarSelect = Utils.castView(view, R.id.llHandCarSelect, "field 'llHandCarSelect'", LinearLayout.class);
        view2131362791 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectHandCar(p0);
            }
        });
        target.tvHandCarPlateNum = Utils.findRequiredViewAsType(source, R.id.tvHandCarPlateNum, "field 'tvHandCarPlateNum'", TextView.class);
        target.tvAuthTip = Utils.findRequiredViewAsType(source, R.id.tvAuthTip, "field 'tvAuthTip'", TextView.class);
        // This view is bound to the no-argument onViewClicked, so the handler receives no view.
        view = Utils.findRequiredView(source, R.id.ivCompulsoryInsurance, "field 'ivCompulsoryInsurance' and method 'onViewClicked'");
        target.ivCompulsoryInsurance = Utils.castView(view, R.id.ivCompulsoryInsurance, "field 'ivCompulsoryInsurance'", ProgressImageView.class);
        view2131362565 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvCommonVehicleLength = Utils.findRequiredViewAsType(source, R.id.tvCommonVehicleLength, "field 'tvCommonVehicleLength'", TextView.class);
        target.tvCommonVehicleType = Utils.findRequiredViewAsType(source, R.id.tvCommonVehicleType, "field 'tvCommonVehicleType'", TextView.class);
        // Type and length both call onViewClicked with the clicked view, so one handler serves
        // both rows.
        view = Utils.findRequiredView(source, R.id.llCommonVehicleType, "field 'llCommonVehicleType' and method 'onViewClicked'");
        target.llCommonVehicleType = Utils.castView(view, R.id.llCommonVehicleType, "field 'llCommonVehicleType'", LinearLayout.class);
        view2131362769 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llCommonVehicleLength, "field 'llCommonVehicleLength' and method 'onViewClicked'");
        target.llCommonVehicleLength = Utils.castView(view, R.id.llCommonVehicleLength, "field 'llCommonVehicleLength'", LinearLayout.class);
        view2131362768 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddVehicleActivity target = this.target;
        // The target is cleared first, so any later unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled so the activity keeps no references to views after
        // unbinding.
        target.etPlateNum = null;
        target.tvSave = null;
        target.ivDriveLicensePhoto = null;
        target.ivTransCertiPhoto = null;
        target.ivDriveLicenseSecondPhoto = null;
        target.ivDriveLicenseThirdPhoto = null;
        target.llContent = null;
        target.tvPlateNumTitle = null;
        target.tvPlateNumTypeTitle = null;
        target.tvPlateColor = null;
        target.llPlateColor = null;
        target.ivLicencePhoto = null;
        target.tvPlateColorTitle = null;
        target.rgPlateNumType = null;
        target.rbNormal = null;
        target.rbNew = null;
        target.tvRejectReason = null;
        target.llHandCarSelect = null;
        target.tvHandCarPlateNum = null;
        target.tvAuthTip = null;
        target.ivCompulsoryInsurance = null;
        target.tvCommonVehicleLength = null;
        target.tvCommonVehicleType = null;
        target.llCommonVehicleType = null;
        target.llCommonVehicleLength = null;

        // Each listener is detached before its reference is dropped, so the views no longer call
        // into the activity.
        view2131363719.setOnClickListener(null);
        view2131363719 = null;
        view2131362574.setOnClickListener(null);
        view2131362574 = null;
        view2131362600.setOnClickListener(null);
        view2131362600 = null;
        view2131362575.setOnClickListener(null);
        view2131362575 = null;
        view2131362576.setOnClickListener(null);
        view2131362576 = null;
        view2131362806.setOnClickListener(null);
        view2131362806 = null;
        view2131362583.setOnClickListener(null);
        view2131362583 = null;
        view2131362791.setOnClickListener(null);
        view2131362791 = null;
        view2131362565.setOnClickListener(null);
        view2131362565 = null;
        view2131362769.setOnClickListener(null);
        view2131362769 = null;
        view2131362768.setOnClickListener(null);
        view2131362768 = null;
    }
}
