/*
 * Binds the five view fields of HaierBillSignActivity with ButterKnife and routes clicks on tvSign
 * and imgbtnBack to its onViewClicked. unbind clears those fields and removes both listeners.
 */
package com.eldetix.driver.haier.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;

public class HaierBillSignActivity_ViewBinding implements Unbinder {
    private HaierBillSignActivity target;

    /**
     * The clicked views are kept so that unbind can detach their listeners.
     */
    private View tvSignClickView;
    private View imgbtnBackView;

    @UiThread
    public HaierBillSignActivity_ViewBinding(HaierBillSignActivity target) {
        // When only the activity is given, its window's decor view is the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HaierBillSignActivity_ViewBinding(final HaierBillSignActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cbAgreement, "field 'cbAgreement'", CheckBox.class);
        View view;
        // tvSign is both a field and a click source. It is found once as a plain View, then cast
        // to TextView for the field and given the listener.
        view = Utils.findRequiredView(source, R.id.tvSign, "field 'tvSign' and method 'onViewClicked'");
        target.tvSign = Utils.castView(view, R.id.tvSign, "field 'tvSign'", TextView.class);
        tvSignClickView = view;
        // DebouncingOnClickListener lets one click through and drops further clicks until a reset
        // posted to the main thread runs, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
        target.webViewSign = Utils.findRequiredViewAsType(source, R.id.webViewSign, "field 'webViewSign'", WebView.class);
        // imgbtnBack has no field; it is looked up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.imgbtnBack, "method 'onViewClicked'");
        imgbtnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HaierBillSignActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.cbAgreement = null;
        target.tvSign = null;
        target.flContent = null;
        target.webViewSign = null;

        // Removing the listeners drops the anonymous classes' reference to the activity.
        tvSignClickView.setOnClickListener(null);
        tvSignClickView = null;
        imgbtnBackView.setOnClickListener(null);
        imgbtnBackView = null;
    }
}
