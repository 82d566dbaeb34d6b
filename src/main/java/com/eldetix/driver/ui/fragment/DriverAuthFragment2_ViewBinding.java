/*
 * Binds DriverAuthFragment2's annotated views and click handlers to an inflated layout and later
 * releases them, as ButterKnife does for @BindView and @OnClick. The constructor finds each of the
 * three image views, stores it on the fragment and attaches a listener that forwards clicks to the
 * matching handler, then binds the two title rows. unbind clears the same fields and listeners and
 * can succeed only once per binding.
 */
package com.eldetix.driver.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;
import com.valsavan.base.widget.ProgressImageView;

public class DriverAuthFragment2_ViewBinding implements Unbinder {
    private DriverAuthFragment2 target;

    /**
     * Held so unbind can detach the listeners from the exact views they were set on.
     */
    private View driveCardForgroundClickView;
    private View driveCardBackgroundClickView;
    private View certificationCardForgroundClickView;

    public DriverAuthFragment2_ViewBinding(final DriverAuthFragment2 target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout, and the description names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.ivDriveCardForground, "field 'ivDriveCardForground' and method 'onDriveCardForgroundClick'");
        target.ivDriveCardForground = Utils.castView(view, R.id.ivDriveCardForground, "field 'ivDriveCardForground'", ProgressImageView.class);
        driveCardForgroundClickView = view;
        // ButterKnife's debouncing listener drops a click that arrives immediately after another,
        // limiting double taps before the handler's own progress check applies.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onDriveCardForgroundClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.ivDriveCardBackground, "field 'ivDriveCardBackground' and method 'onDriveCardBackgroundClick'");
        target.ivDriveCardBackground = Utils.castView(view, R.id.ivDriveCardBackground, "field 'ivDriveCardBackground'", ProgressImageView.class);
        driveCardBackgroundClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onDriveCardBackgroundClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.ivCertificationCardForground, "field 'ivCertificationCardForground' and method 'onCertificationCardForgroundClick'");
        target.ivCertificationCardForground = Utils.castView(view, R.id.ivCertificationCardForground, "field 'ivCertificationCardForground'", ProgressImageView.class);
        certificationCardForgroundClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCertificationCardForgroundClick(clicked);
            }
        });

        target.llDriveCardTitle1 = Utils.findRequiredViewAsType(source, R.id.llDriveCardTitle1, "field 'llDriveCardTitle1'", LinearLayout.class);
        target.llDriveCardTitle2 = Utils.findRequiredViewAsType(source, R.id.llDriveCardTitle2, "field 'llDriveCardTitle2'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DriverAuthFragment2 target = this.target;
        // Nulling target first makes a second unbind throw instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivDriveCardForground = null;
        target.ivDriveCardBackground = null;
        target.ivCertificationCardForground = null;
        target.llDriveCardTitle1 = null;
        target.llDriveCardTitle2 = null;

        // Removing the listeners drops the anonymous listeners that still reference the fragment.
        driveCardForgroundClickView.setOnClickListener(null);
        driveCardForgroundClickView = null;

        driveCardBackgroundClickView.setOnClickListener(null);
        driveCardBackgroundClickView = null;

        certificationCardForgroundClickView.setOnClickListener(null);
        certificationCardForgroundClickView = null;
    }
}
