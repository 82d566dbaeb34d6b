/*
 * Connects the views of a HaierMeFragment layout to the fragment's fields and wires two click
 * handlers through debouncing listeners. The constructor looks up each view in the source by id,
 * casts it and stores it on the target. unbind undoes this by nulling those fields and detaching
 * both listeners. The two clickable views are also kept in this object, so unbind can still reach
 * them after the target's fields are cleared.
 */
package com.eldetix.driver.haier.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.driver.R;
import com.eldetix.logisticsbase.widget.AutoScaleTextView;
import com.valsavan.base.widget.ProgressImageView;

public class HaierMeFragment_ViewBinding implements Unbinder {
  private HaierMeFragment target;

  private View ivAvatarView;

  private View rlAuthView;

  public HaierMeFragment_ViewBinding(final HaierMeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the source, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'onAvatarClick'");
    target.ivAvatar = Utils.castView(view, R.id.ivAvatar, "field 'ivAvatar'", ProgressImageView.class);
    ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvDriverLicenseHint = Utils.findRequiredViewAsType(source, R.id.tvDriverLicenseHint, "field 'tvDriverLicenseHint'", TextView.class);
    target.rcView = Utils.findRequiredViewAsType(source, R.id.rcView, "field 'rcView'", RecyclerView.class);
    target.tvOilBalance = Utils.findRequiredViewAsType(source, R.id.tvOilBalance, "field 'tvOilBalance'", AutoScaleTextView.class);
    target.tvLngBalance = Utils.findRequiredViewAsType(source, R.id.tvLngBalance, "field 'tvLngBalance'", AutoScaleTextView.class);
    view = Utils.findRequiredView(source, R.id.rlAuth, "method 'onAuthClick'");
    // rlAuth has no field on the target, so this stored reference is the only way unbind can
    // remove its listener.
    rlAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuthClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and this.target is nulled before anything else, so a second
    // call sees null and throws.
    HaierMeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvStatus = null;
    target.tvDriverLicenseHint = null;
    target.rcView = null;
    target.tvOilBalance = null;
    target.tvLngBalance = null;

    // Clearing the listeners drops the anonymous listeners, which each hold a reference to the
    // fragment.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    rlAuthView.setOnClickListener(null);
    rlAuthView = null;
  }
}
