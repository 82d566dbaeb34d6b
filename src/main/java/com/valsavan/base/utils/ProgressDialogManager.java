/*
 * Shows and hides one wait dialog per activity: either a built-in dark rounded panel with a
 * spinner and a message, or a dialog the caller supplies. Cancel and dismiss settings and
 * listeners are kept in fields and reapplied whenever a dialog is created or replaced, so the
 * setters may be called before any dialog exists. release() dismisses the dialog and drops the
 * activity, after which show calls do nothing.
 */
package com.valsavan.base.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 请求中的等待框：圆形进度条加一行提示
 */
public class ProgressDialogManager {

    private static final String DEFAULT_MSG = "加载中...";

    private Activity activity;
    private Dialog dialog;
    private TextView tvMsg;
    /**
     * Both default to true, so the built-in dialog can be closed by back or by a tap outside
     * unless changed.
     */
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    private DialogInterface.OnCancelListener onCancelListener;
    private DialogInterface.OnDismissListener onDismissListener;

    public ProgressDialogManager(Activity activity) {
        this.activity = activity;
    }

    public void setProgressDialog(Dialog progressDialog) {
        // A caller-supplied dialog has no known message view, so later show calls cannot set its
        // text.
        this.dialog = progressDialog;
        this.tvMsg = null;
        applySettings();
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        // Applied at once if a dialog exists; otherwise applySettings applies it on creation. The
        // other setters follow the same rule.
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        this.canceledOnTouchOutside = cancel;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancel);
        }
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.onCancelListener = listener;
        if (dialog != null) {
            dialog.setOnCancelListener(listener);
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
        if (dialog != null) {
            dialog.setOnDismissListener(listener);
        }
    }

    public void showWaiteDialog() {
        showWaiteDialog(DEFAULT_MSG);
    }

    public void showWaiteDialog(String msg) {
        // Skipped for a released manager or a finishing activity, so no dialog window is opened on
        // an activity that is going away.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            // The built-in dialog is created lazily on the first show and reused afterwards.
            createDialog();
        }
        if (tvMsg != null) {
            tvMsg.setText(msg);
        }
        // Repeated calls while the dialog is up only update the message.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void cancelWaiteDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public void release() {
        cancelWaiteDialog();
        // With activity cleared, every later showWaiteDialog returns early, so a new manager is
        // needed to show again.
        dialog = null;
        tvMsg = null;
        activity = null;
    }

    private void createDialog() {
        // Sizes are dp scaled to pixels, e.g. at density 3 the padding is 60 px and the message's
        // top gap is 30 px.
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // Translucent black fill with 8 dp rounded corners.
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);
        layout.addView(new ProgressBar(activity));
        tvMsg = new TextView(activity);
        tvMsg.setTextColor(Color.WHITE);
        tvMsg.setPadding(0, padding / 2, 0, 0);
        layout.addView(tvMsg);

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        if (dialog.getWindow() != null) {
            // A transparent window background lets only the rounded panel show instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        applySettings();
    }

    private void applySettings() {
        if (dialog == null) {
            return;
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setOnCancelListener(onCancelListener);
        dialog.setOnDismissListener(onDismissListener);
    }
}
