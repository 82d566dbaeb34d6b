// Stand-in for Megvii MegLive's colour-flash liveness screen (vendor SDK, not served): only what the in-tree FmpColorfulActivity$13/$19 call; never started by the stand-in SDK.
package com.megvii.meglive_sdk.detect.color;

import android.app.Activity;

/** Must declare no anonymous or inner class: $13 and $19 are in-tree top-level classes. */
public class FmpColorfulActivity extends Activity {
    int aV;
    private boolean animating;
    private boolean flashDone;

    static void access$28800(FmpColorfulActivity activity) {
        activity.animating = false;
    }

    static void access$28900(FmpColorfulActivity activity) {
        activity.animating = false;
    }

    static void access$24900(FmpColorfulActivity activity, int color) {
        if (activity.getWindow() != null) {
            activity.getWindow().getDecorView().setBackgroundColor(color);
        }
    }

    static void access$21800(FmpColorfulActivity activity) {
        activity.flashDone = true;
    }
}
