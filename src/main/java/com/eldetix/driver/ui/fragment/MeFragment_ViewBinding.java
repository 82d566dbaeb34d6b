/*
 * Connects MeFragment's views to its fields and click methods, and undoes those links on unbind.
 * The constructor looks up each id in the given root. A missing or wrongly typed view throws, and
 * the quoted text naming the field or methods appears in the error. Three views get click
 * listeners, and the binder keeps a reference to each so that unbind can remove the listener after
 * clearing the target's fields. A second unbind throws because target is already null.
 */
package com.eldetix.driver.ui.fragment;

import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;
import com.valsavan.base.widget.ProgressImageView;

public class MeFragment_ViewBinding implements Unbinder {
    private MeFragment target;

    /**
     * Kept only so unbind can detach the listeners set on these views.
     */
    private View ivAvatarView;
    private View rlRatingBarView;
    private View rlAuthView;

    public MeFragment_ViewBinding(final MeFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'onAvatarClick'");
        target.ivAvatar = Utils.castView(view, R.id.ivAvatar, "field 'ivAvatar'", ProgressImageView.class);
        ivAvatarView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before passing a click on to
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onAvatarClick(clicked);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        target.tvDriverLicenseHint = Utils.findRequiredViewAsType(source, R.id.tvDriverLicenseHint, "field 'tvDriverLicenseHint'", TextView.class);
        target.tvOilBalance = Utils.findRequiredViewAsType(source, R.id.tvOilBalance, "field 'tvOilBalance'", TextView.class);
        target.tvLngBalance = Utils.findRequiredViewAsType(source, R.id.tvLngBalance, "field 'tvLngBalance'", TextView.class);
        target.rcView = Utils.findRequiredViewAsType(source, R.id.rcView, "field 'rcView'", RecyclerView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
        // This view carries a field and two click methods.
        view = Utils.findRequiredView(source, R.id.rlRatingBar, "field 'rlRatingBar', method 'onViewClicked', and method 'onRlRatingBarClick'");
        target.rlRatingBar = Utils.castView(view, R.id.rlRatingBar, "field 'rlRatingBar'", RelativeLayout.class);
        rlRatingBarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // One click runs both handlers, onViewClicked first and then onRlRatingBarClick
                // with the clicked view.
                target.onViewClicked();
                target.onRlRatingBarClick(clicked);
            }
        });
        // rlAuth has no field on the target; only its click method is bound, so unbind only
        // removes its listener.
        view = Utils.findRequiredView(source, R.id.rlAuth, "method 'onAuthClick'");
        rlAuthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onAuthClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvatar = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvStatus = null;
        target.tvDriverLicenseHint = null;
        target.tvOilBalance = null;
        target.tvLngBalance = null;
        target.rcView = null;
        target.ratingBar = null;
        target.rlRatingBar = null;

        // Listeners are removed so that these views no longer reach the old target through them.
        ivAvatarView.setOnClickListener(null);
        ivAvatarView = null;
        rlRatingBarView.setOnClickListener(null);
        rlRatingBarView = null;
        rlAuthView.setOnClickListener(null);
        rlAuthView = null;
    }
}
