/*
 * Entry point that delegates to CameraBuilder.create for the given activity.
 */
package com.cjt2325.cameralibrary;

import android.app.Activity;

public class JCamera {
    public static CameraBuilder createCamera(Activity activity) {
        return CameraBuilder.create(activity);
    }
}
