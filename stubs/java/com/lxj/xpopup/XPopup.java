// Stand-in for XPopup (not served): the primary colour and the Builder that makes confirm, list and custom popups.
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Color;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

public final class XPopup {
    private static int primaryColor = Color.parseColor("#121212");

    private XPopup() {
    }

    public static void setPrimaryColor(int color) {
        primaryColor = color;
    }

    public static int getPrimaryColor() {
        return primaryColor;
    }

    public static class Builder {
        private final Context context;
        private Boolean dismissOnTouchOutside;
        private Boolean dismissOnBackPressed;
        private int maxHeight;
        private boolean destroyOnDismiss;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The flag is stored but never read, so a dismissed popup stays reusable here; XPopup
         * itself releases the popup after dismissal when the flag is set.
         */
        public Builder isDestroyOnDismiss(boolean destroy) {
            this.destroyOnDismiss = destroy;
            return this;
        }

        public Builder dismissOnTouchOutside(Boolean enable) {
            this.dismissOnTouchOutside = enable;
            return this;
        }

        public Builder dismissOnBackPressed(Boolean enable) {
            this.dismissOnBackPressed = enable;
            return this;
        }

        public Builder maxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelBtnText,
                                          CharSequence confirmBtnText, OnConfirmListener confirmListener,
                                          OnCancelListener cancelListener, boolean isHideCancel) {
            return asConfirm(title, content, cancelBtnText, confirmBtnText, confirmListener, cancelListener, isHideCancel, 0);
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelBtnText,
                                          CharSequence confirmBtnText, OnConfirmListener confirmListener,
                                          OnCancelListener cancelListener, boolean isHideCancel, int bindLayoutId) {
            ConfirmPopupView popup = new ConfirmPopupView(context, bindLayoutId);
            popup.setTitleContent(title, content).setCancelText(cancelBtnText).setConfirmText(confirmBtnText)
                    .setListener(confirmListener, cancelListener).setHideCancel(isHideCancel);
            popup.applyOptions(dismissOnTouchOutside, dismissOnBackPressed, maxHeight);
            return popup;
        }

        public CenterListPopupView asCenterList(CharSequence title, String[] data, OnSelectListener selectListener) {
            CenterListPopupView popup = new CenterListPopupView(context).setStringData(title, data)
                    .setOnSelectListener(selectListener);
            popup.applyOptions(dismissOnTouchOutside, dismissOnBackPressed, maxHeight);
            return popup;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.applyOptions(dismissOnTouchOutside, dismissOnBackPressed, maxHeight);
            return popupView;
        }
    }
}
