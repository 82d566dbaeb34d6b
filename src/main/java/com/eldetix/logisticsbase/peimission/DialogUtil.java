/*
 * Fluent wrapper around an XPopup.Builder. The setters either store the title, content, button
 * texts and layout id, or change the builder's dismiss settings. The as* methods then build and
 * show the dialog, so every setter must be called before them. An empty title is replaced with
 * "提示", and the builder destroys the popup when it is dismissed.
 */
package com.eldetix.logisticsbase.peimission;

import android.content.Context;
import android.text.TextUtils;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class DialogUtil {

    /**
     * One builder per instance; dismiss settings pile up on it until a dialog is shown.
     */
    XPopup.Builder builder;


    public DialogUtil(Context context){
        builder  = new XPopup.Builder(context)
                .isDestroyOnDismiss(true);
    }

    /**
     * Turns off both outside-touch and back-key dismissal, the same as outCancel(false).
     */
    public DialogUtil setCancelable(){
        builder.dismissOnTouchOutside(false)
                .dismissOnBackPressed(false);
        return this;
    }

    public DialogUtil setTitle(String title){
        this.title = title;
        return this;
    }
    public DialogUtil setContent(String content){
        this.content = content;
        return this;
    }

    /**
     * Passing true restores outside-touch and back-key dismissal.
     */
    public DialogUtil outCancel(boolean enable){
        builder.dismissOnTouchOutside(enable)
                .dismissOnBackPressed(enable);
        return this;
    }

    public DialogUtil bindLayout(int layout){
        bindLayoutId = layout;
        return this;
    }

    public DialogUtil setConfirm(String confirm){
        confirmText = confirm;
        return this;
    }

    public DialogUtil setCancel(String cancel){
        cancelText = cancel;
        return this;
    }

    /**
     * These are read only when an as* method runs, not when the setters are called.
     */
    String title;
    String content;
    String confirmText;
    String cancelText;
    /**
     * 0 means XPopup's default confirm layout; any other value is passed on as a custom layout
     * resource.
     */
    int bindLayoutId = 0;
    public void asOneBtn(){
        asOneBtn(null);
        return;
    }
    public void asOneBtn(OnConfirmListener confirmListener){
        // The two branches differ only in whether the custom layout id is passed.
        if(bindLayoutId == 0){
            // Null cancel text with the final true hides the cancel button, leaving only the
            // confirm button.
            builder.asConfirm(TextUtils.isEmpty(title)?"提示":title,
                    content, null, confirmText,
                    confirmListener, null, true)
                    .show();
        }else{
            builder.asConfirm(TextUtils.isEmpty(title)?"提示":title,
                    content, null, confirmText,
                    confirmListener, null, true, bindLayoutId)
                    .show();
        }



    }

    public void asTwoBtn(OnConfirmListener confirmListener){
        asTwoBtn(confirmListener, null);
    }
    public void asCustom(BasePopupView basePopupView){
        builder.asCustom(basePopupView).show();
    }
    /**
     * The final false keeps the cancel button visible, labelled with cancelText.
     */
    public void asTwoBtn(OnConfirmListener confirmListener, OnCancelListener onCancelListener){
        if(bindLayoutId == 0){
            builder.asConfirm(TextUtils.isEmpty(title)?"提示":title,
                    content, cancelText, confirmText,
                    confirmListener, onCancelListener, false)
                    .show();
        }else{
            builder.asConfirm(TextUtils.isEmpty(title)?"提示":title,
                    content, cancelText, confirmText,
                    confirmListener, onCancelListener, false, bindLayoutId)
                    .show();
        }

    }

    public void asCenterList(String[] items, OnSelectListener listener){
        // Caps the list popup at 800 px so long lists scroll.
        builder.maxHeight(800)
                .asCenterList(title, items, listener)
                .show();
    }
}
