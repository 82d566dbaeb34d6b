/*
 * Binds UpdatePasswordDialog's view fields and click handling by resource id, and undoes the
 * binding. Lookups are required, so a missing view or a wrong type throws instead of leaving a
 * field null. Both clickable views forward to onViewClicked through DebouncingOnClickListener,
 * which ignores clicks arriving in quick succession. unbind may be called only once; it nulls the
 * fields and removes the listeners.
 */
package com.eldetix.driver.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;
import com.eldetix.driver.widget.LoginInputView;

public class UpdatePasswordDialog_ViewBinding implements Unbinder {
    /**
     * A non-null value marks the binding as active, and unbind sets it to null.
     */
    private UpdatePasswordDialog target;

    /**
     * Kept only so that unbind can remove the click listeners.
     */
    private View ivNegativeView;
    private View tvPositiveView;

    public UpdatePasswordDialog_ViewBinding(UpdatePasswordDialog dialog) {
        // Looks up views from the decor view, so the dialog's content must already be set.
        this(dialog, dialog.getWindow().getDecorView());
    }

    public UpdatePasswordDialog_ViewBinding(final UpdatePasswordDialog target, View source) {
        this.target = target;
        // Throws IllegalStateException naming the field when the id is missing or the view is not
        // a LoginInputView.
        target.etOldPsd = Utils.findRequiredViewAsType(source, R.id.etOldPsd, "field 'etOldPsd'", LoginInputView.class);
        target.etNewPsd = Utils.findRequiredViewAsType(source, R.id.etNewPsd, "field 'etNewPsd'", LoginInputView.class);
        target.etNewPsd2 = Utils.findRequiredViewAsType(source, R.id.etNewPsd2, "field 'etNewPsd2'", LoginInputView.class);
        View view;

        view = Utils.findRequiredView(source, R.id.ivNegative, "field 'ivNegative' and method 'onViewClicked'");
        target.ivNegative = Utils.castView(view, R.id.ivNegative, "field 'ivNegative'", ImageView.class);
        ivNegativeView = view;
        // A double tap reaches onViewClicked only once, because the debouncing listener drops the
        // second click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPositive, "field 'tvPositive' and method 'onViewClicked'");
        target.tvPositive = Utils.castView(view, R.id.tvPositive, "field 'tvPositive'", TextView.class);
        tvPositiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        UpdatePasswordDialog target = this.target;
        // A second call fails here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etOldPsd = null;
        target.etNewPsd = null;
        target.etNewPsd2 = null;
        target.ivNegative = null;
        target.tvPositive = null;

        // Removing the listeners drops the anonymous handlers that hold a reference to target.
        ivNegativeView.setOnClickListener(null);
        ivNegativeView = null;
        tvPositiveView.setOnClickListener(null);
        tvPositiveView = null;
    }
}
