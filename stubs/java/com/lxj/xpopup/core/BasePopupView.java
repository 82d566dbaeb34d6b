// Stand-in for XPopup (not served): a popup's content view, shown inside a real android.app.Dialog.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    private Dialog dialog;
    private boolean created;
    protected boolean dismissOnTouchOutside = true;
    protected boolean dismissOnBackPressed = true;
    protected int maxHeight;

    public BasePopupView(Context context) {
        super(context);
    }

    /** Stand-in only: the Builder's settings. */
    public void applyOptions(Boolean touchOutside, Boolean backPressed, int maxHeight) {
        if (touchOutside != null) {
            dismissOnTouchOutside = touchOutside;
        }
        if (backPressed != null) {
            dismissOnBackPressed = backPressed;
        }
        if (maxHeight > 0) {
            this.maxHeight = maxHeight;
        }
    }

    /** Builds the content once, before the first show. */
    protected void onCreate() {
    }

    /**
     * Each call reuses one Dialog and re-applies the back and outside-touch settings; it appears
     * with no shadow or animation, while XPopup animates its popups by default.
     */
    public BasePopupView show() {
        if (!created) {
            created = true;
            onCreate();
        }
        if (dialog == null) {
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
        }
        dialog.setCancelable(dismissOnBackPressed);
        dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            int h = View.MeasureSpec.getSize(heightMeasureSpec);
            int mode = View.MeasureSpec.getMode(heightMeasureSpec);
            int limit = mode == View.MeasureSpec.UNSPECIFIED ? maxHeight : Math.min(h, maxHeight);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(limit, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
