/*
 * Shows a yes/no permission dialog built with CustomDialogPermission and reports the choice
 * through two optional callbacks.
 */
package com.eldetix.logisticsbase.utils;

import android.content.Context;
import android.content.DialogInterface;

import com.eldetix.logisticsbase.R;

public class PermissionCheckUtil {

    public interface OnCallBackListener {
        void callBack();
    }
    public interface OnCancelListener {
        void cancel();
    }

    /**
     * The close icon is hidden, the text "no" button is shown, and back or outside taps are
     * disabled. The dialog can therefore only close through the two buttons. Each button dismisses
     * the dialog before calling its callback, and a null callback is skipped.
     */
    public static void showPermissionDialog(Context context, String title, String content,OnCallBackListener listener
            ,OnCancelListener cancelListener) {
        CustomDialogPermission.Builder builder = new CustomDialogPermission.Builder(context);
        builder.setTitle(title).setMessage(content).setLineShow(true)
                .setNegativeShow(true)
                .setTvNegativeShow(true)
                .setNegative(context.getResources().getString(R.string.dialog_permission_no), (DialogInterface dialog, int which) -> {
            dialog.dismiss();
            if (cancelListener!=null){
                cancelListener.cancel();
            }
        }).setPositive(context.getResources().getString(R.string.dialog_permission_yes), (DialogInterface dialog, int which) -> {
            dialog.dismiss();
            if (listener!=null) {
                listener.callBack();
            }
        });
        CustomDialogPermission dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

}
