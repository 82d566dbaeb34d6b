// Stand-in for SmartSwipe's activity swipe-back (not served): a drag from the screen edge past factor x screen width finishes the activity (no sliding animation or shadow).
package com.billy.android.swipe;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/** Direction 1 is a drag from the left edge to the right, 2 from the right edge to the left. */
public final class SmartSwipeBack {
    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = 2;

    public interface ActivitySwipeBackFilter {
        boolean onFilter(Activity activity);
    }

    private SmartSwipeBack() {
    }

    public static void activitySlidingBack(Application application, ActivitySwipeBackFilter filter, int edgeSize,
                                           int shadowColor, int maskColor, int shadowSize, float factor, int direction) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (filter == null || filter.onFilter(activity)) {
                    install(activity, edgeSize, factor, direction);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private static void install(Activity activity, int edgeSize, float factor, int direction) {
        Window window = activity.getWindow();
        Window.Callback original = window.getCallback();
        if (original == null) {
            return;
        }
        float[] downX = {-1};
        window.setCallback((Window.Callback) Proxy.newProxyInstance(Window.Callback.class.getClassLoader(),
                new Class<?>[]{Window.Callback.class}, (proxy, method, args) -> {
                    if ("dispatchTouchEvent".equals(method.getName()) && args[0] instanceof MotionEvent) {
                        MotionEvent e = (MotionEvent) args[0];
                        int width = activity.getResources().getDisplayMetrics().widthPixels;
                        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                            // Direction is matched by equality, so a combined value such as 3
                            // never starts a drag, while the library treats directions as bit
                            // flags.
                            boolean fromLeft = direction == DIRECTION_LEFT && e.getRawX() <= edgeSize;
                            boolean fromRight = direction == DIRECTION_RIGHT && e.getRawX() >= width - edgeSize;
                            downX[0] = fromLeft || fromRight ? e.getRawX() : -1;
                        } else if (e.getActionMasked() == MotionEvent.ACTION_UP && downX[0] >= 0) {
                            float dx = e.getRawX() - downX[0];
                            downX[0] = -1;
                            if ((direction == DIRECTION_LEFT ? dx : -dx) > factor * width) {
                                activity.finish();
                                return true;
                            }
                        }
                    }
                    try {
                        // Every event of an edge drag still reaches the original callback, so
                        // views under the finger see the drag too, and only the finishing
                        // ACTION_UP is consumed; the library intercepts the drag instead.
                        return method.invoke(original, args);
                    } catch (InvocationTargetException ex) {
                        throw ex.getCause();
                    }
                }));
    }
}
