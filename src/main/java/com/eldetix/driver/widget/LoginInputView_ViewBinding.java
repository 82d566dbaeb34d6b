/*
 * Connects a LoginInputView to its child views: the constructor looks up the three views by id,
 * stores them in the target's fields and routes clicks on the eye icon to onPwdShowClick; unbind
 * clears those fields and the listener, and may run only once.
 */
package com.eldetix.driver.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;

public class LoginInputView_ViewBinding implements Unbinder {
    private LoginInputView target;

    /**
     * Kept so unbind can remove the click listener after the target's field is cleared.
     */
    private View ivContentShowView;

    public LoginInputView_ViewBinding(LoginInputView target) {
        this(target, target);
    }

    public LoginInputView_ViewBinding(final LoginInputView target, View source) {
        this.target = target;

        target.ivStartIcon = Utils.findRequiredViewAsType(source, R.id.ivStartIcon, "field 'ivStartIcon'", ImageView.class);
        target.etText = Utils.findRequiredViewAsType(source, R.id.etText, "field 'etText'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ivContentShow, "field 'ivContentShow' and method 'onPwdShowClick'");
        target.ivContentShow = Utils.castView(view, R.id.ivContentShow, "field 'ivContentShow'", ImageView.class);
        ivContentShowView = view;
        // The debouncing listener ignores rapid repeat clicks until its posted re-enable runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPwdShowClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        final LoginInputView target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivStartIcon = null;
        target.etText = null;
        target.ivContentShow = null;

        ivContentShowView.setOnClickListener(null);
        ivContentShowView = null;
    }
}
