/*
 * Attaches a long-click listener to the QR code image that calls EtcActivity.onEtcQrCodeClick, and
 * removes it again in unbind. Only this listener is bound; no fields of the activity are set.
 */
package com.eldetix.driver.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldetix.driver.R;

public class EtcActivity_ViewBinding implements Unbinder {
  private EtcActivity target;

  /**
   * Kept so unbind can detach the long-click listener.
   */
  private View view7f0a0312;

  @UiThread
  public EtcActivity_ViewBinding(EtcActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EtcActivity_ViewBinding(final EtcActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivEtcQrCode, "method 'onEtcQrCodeClick'");
    view7f0a0312 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.onEtcQrCodeClick(p0);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EtcActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0a0312.setOnLongClickListener(null);
    view7f0a0312 = null;
  }
}
