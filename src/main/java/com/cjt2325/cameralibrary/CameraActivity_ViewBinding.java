/*
 * Butter Knife binding that finds the five views of CameraActivity under a root view and assigns
 * them to the activity's fields, then clears them on unbind.
 */
package com.cjt2325.cameralibrary;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.otaliastudios.cameraview.CameraView;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  public CameraActivity_ViewBinding(CameraActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CameraActivity_ViewBinding(CameraActivity target, View source) {
    this.target = target;

    // Throws if a view is missing or has the wrong type, and the message names the field.
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera, "field 'cameraView'", CameraView.class);
    target.imageFlash = Utils.findRequiredViewAsType(source, R.id.image_flash, "field 'imageFlash'", ImageView.class);
    target.image_sel = Utils.findRequiredViewAsType(source, R.id.image_sel, "field 'image_sel'", ImageView.class);
    target.llButton = Utils.findRequiredViewAsType(source, R.id.llButton, "field 'llButton'", LinearLayout.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    // target is nulled below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraView = null;
    target.imageFlash = null;
    target.image_sel = null;
    target.llButton = null;
    target.tvBack = null;
  }
}
