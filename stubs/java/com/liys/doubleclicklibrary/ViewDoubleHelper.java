// Stand-in for DoubleClick by liys (not served): stops a view's click listener from firing twice within one second.
package com.liys.doubleclicklibrary;

import android.os.SystemClock;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * hookView wraps the view's current OnClickListener, and once more right after the calling code
 * has run (a posted task), so a listener set just after the hook call is covered too.
 */
public final class ViewDoubleHelper {
    private static final long DELAY_MS = 1000;

    private ViewDoubleHelper() {
    }

    public static void hookView(View view) {
        if (view == null) {
            return;
        }
        wrap(view);
        view.post(() -> wrap(view));
    }

    private static void wrap(View view) {
        try {
            Method getInfo = View.class.getDeclaredMethod("getListenerInfo");
            getInfo.setAccessible(true);
            Object info = getInfo.invoke(view);
            Field field = info.getClass().getDeclaredField("mOnClickListener");
            field.setAccessible(true);
            View.OnClickListener current = (View.OnClickListener) field.get(info);
            if (current != null && !(current instanceof Once)) {
                field.set(info, new Once(current));
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            // The view keeps its own listener when the hidden fields cannot be reached.
        }
    }

    private static final class Once implements View.OnClickListener {
        private final View.OnClickListener inner;
        private long last = Long.MIN_VALUE / 2;

        Once(View.OnClickListener inner) {
            this.inner = inner;
        }

        @Override
        public void onClick(View v) {
            long now = SystemClock.uptimeMillis();
            if (now - last < DELAY_MS) {
                return;
            }
            last = now;
            inner.onClick(v);
        }
    }
}
