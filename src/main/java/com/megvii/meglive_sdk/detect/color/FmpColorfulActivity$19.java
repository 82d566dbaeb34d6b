/*
 * Listener that, when an animation ends, calls back into the owning activity, counts that end in
 * its aV field, and picks a follow-up step from the count.
 */
package com.megvii.meglive_sdk.detect.color;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.megvii.meglive_sdk.i.e;

final class FmpColorfulActivity$19 extends AnimatorListenerAdapter {
    final FmpColorfulActivity activity;

    FmpColorfulActivity$19(FmpColorfulActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        FmpColorfulActivity.access$28900(this.activity);
        ++this.activity.aV;
        // The first end passes e.a(2) on. The second end passes e.a(1) and then makes one more
        // call. Third and later ends only call back and increment.
        if (this.activity.aV == 1) {
            FmpColorfulActivity.access$24900(this.activity, e.a(2));
        } else if (this.activity.aV == 2) {
            FmpColorfulActivity.access$24900(this.activity, e.a(1));
            FmpColorfulActivity.access$21800(this.activity);
        }
    }
}
