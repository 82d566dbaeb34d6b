/*
 * Binds OilPayActivity's six summary text views and its pay button, and releases them on unbind.
 * The constructor finds each required view under the root view, which by default is the window's
 * decor view, and stores it on the activity. The pay button gets a debounced click listener that
 * calls clicks, and it is kept in a field of this binding only so unbind can remove that listener.
 * unbind clears the fields and the listener once; a second call throws IllegalStateException.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;

public class OilPayActivity_ViewBinding implements Unbinder {
    private OilPayActivity target;
    /**
     * The pay button, held only so unbind can detach its listener.
     */
    private View view2131363026;

    public OilPayActivity_ViewBinding(OilPayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OilPayActivity_ViewBinding(final OilPayActivity target, View source) {
        this.target = target;

        View view;
        target.oilpay_num = Utils.findRequiredViewAsType(source, R.id.oilpay_num, "field 'oilpay_num'", TextView.class);
        target.oilpay_money = Utils.findRequiredViewAsType(source, R.id.oilpay_money, "field 'oilpay_money'", TextView.class);
        target.oilpay_cuntmoney = Utils.findRequiredViewAsType(source, R.id.oilpay_cuntmoney, "field 'oilpay_cuntmoney'", TextView.class);
        target.oilpay_rellmoney = Utils.findRequiredViewAsType(source, R.id.oilpay_rellmoney, "field 'oilpay_rellmoney'", TextView.class);
        target.pay_way = Utils.findRequiredViewAsType(source, R.id.pay_way, "field 'pay_way'", TextView.class);
        target.oilpay_summoney = Utils.findRequiredViewAsType(source, R.id.oilpay_summoney, "field 'oilpay_summoney'", TextView.class);
        // The pay button has only a method binding, so the view is not stored on the activity.
        view = Utils.findRequiredView(source, R.id.oilpay_pay, "method 'clicks'");
        view2131363026 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicks(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OilPayActivity target = this.target;
        // target is set to null by the first unbind, which is how a repeat call is detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.oilpay_num = null;
        target.oilpay_money = null;
        target.oilpay_cuntmoney = null;
        target.oilpay_rellmoney = null;
        target.pay_way = null;
        target.oilpay_summoney = null;

        // Removing the listener drops the listener's reference to the activity.
        view2131363026.setOnClickListener(null);
        view2131363026 = null;
    }
}
