/*
 * Butter Knife binding for AddPayeeActivity. The constructor looks up the four input views by id
 * into the activity's fields and routes tvBind clicks to onBindClick through a debouncing
 * listener. unbind clears those fields and the listener and may run only once.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;

public class AddPayeeActivity_ViewBinding implements Unbinder {
    private AddPayeeActivity target;

    /**
     * Keeps the tvBind view so unbind can detach its click listener.
     */
    private View view2131363517;

    public AddPayeeActivity_ViewBinding(AddPayeeActivity target) {
        // Binds against the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AddPayeeActivity_ViewBinding(final AddPayeeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing from the layout or the view has
        // another type.
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", EditText.class);
        target.etIdNum = Utils.findRequiredViewAsType(source, R.id.etIdNum, "field 'etIdNum'", EditText.class);
        target.swDefault = Utils.findRequiredViewAsType(source, R.id.swDefault, "field 'swDefault'", Switch.class);
        view = Utils.findRequiredView(source, R.id.tvBind, "method 'onBindClick'");
        view2131363517 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddPayeeActivity target = this.target;
        // A second unbind throws instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.etMobile = null;
        target.etIdNum = null;
        target.swDefault = null;

        // The listener is removed before the reference is dropped, so the view no longer calls
        // into the activity.
        view2131363517.setOnClickListener(null);
        view2131363517 = null;
    }
}
