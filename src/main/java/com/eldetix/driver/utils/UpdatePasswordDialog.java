/*
 * Password-change dialog with three LoginInputView fields bound by ButterKnife. Input is filtered
 * and capped at 20 characters. Confirm passes the three raw texts to OnResultListener without
 * checking them and does not close the dialog. The close icon dismisses the dialog and calls
 * ActivityManager.exit(). The dialog takes 90% of the screen width and ignores the back key and
 * outside taps.
 */
package com.eldetix.driver.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldetix.driver.R;
import com.eldetix.driver.app.ActivityManager;
import com.eldetix.driver.utils.textFilter.NoChineseFilter;
import com.eldetix.driver.utils.textFilter.NoSpaceFilter;
import com.eldetix.driver.widget.LoginInputView;
import com.valsavan.base.app.App;
import com.valsavan.base.utils.AndroidUtil;

/**
 * 定義一個修改密碼Dialog
 */
public class UpdatePasswordDialog extends Dialog {
    /**
     * Kept so that setDialog can read the display metrics.
     */
    private Context context;
    private OnResultListener onResultListener;
    @BindView(R.id.etOldPsd)
    LoginInputView etOldPsd;
    @BindView(R.id.etNewPsd)
    LoginInputView etNewPsd;
    @BindView(R.id.etNewPsd2)
    LoginInputView etNewPsd2;
    @BindView(R.id.ivNegative)
    ImageView ivNegative;
    @BindView(R.id.tvPositive)
    TextView tvPositive;

    public UpdatePasswordDialog(Context context, OnResultListener onResultListener) {
        super(context, R.style.Dialog);
        this.context = context;
        this.onResultListener = onResultListener;
    }

    /**
     * This constructor leaves onResultListener null, so confirm only hides the keyboard.
     */
    public UpdatePasswordDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_password);
        // Binding must follow setContentView because the views are looked up in the window's decor
        // view; until then the @BindView fields are null.
        ButterKnife.bind(this);
        setDialog();
        // setFilters replaces any filters already present, including a maximum length set in XML.
        // The filters run in array order, and each field is capped at 20 characters.
        etOldPsd.getEditText().setFilters(new InputFilter[]{new NoChineseFilter(), new NoSpaceFilter(), new InputFilter.LengthFilter(20)});
        etNewPsd.getEditText().setFilters(new InputFilter[]{new NoChineseFilter(), new NoSpaceFilter(), new InputFilter.LengthFilter(20)});
        etNewPsd2.getEditText().setFilters(new InputFilter[]{new NoChineseFilter(), new NoSpaceFilter(), new InputFilter.LengthFilter(20)});
    }

    private void setDialog() {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // For example, a 1080-pixel-wide screen gives a dialog width of 972.
        params.width = (int) (width * 0.9);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        onWindowAttributesChanged(params);
        // With both set to false, only the close icon in this class can dismiss the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @OnClick({R.id.ivNegative, R.id.tvPositive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvPositive:
                AndroidUtil.hideKeyboard(App.mContext, tvPositive);
                // This branch does not dismiss the dialog, and without a listener the entered
                // texts are dropped.
                if (null != onResultListener)
                    onResultListener.onResult(etOldPsd.getText().toString(), etNewPsd.getText().toString(), etNewPsd2.getText().toString());
                break;
            case R.id.ivNegative:
                dismiss();
                // Runs after dismiss(), so the dialog is closed first.
                ActivityManager.exit();
                break;
        }
    }

    public interface OnResultListener {
        /**
         * Receives the old password, the new password and its repeat exactly as typed.
         */
        void onResult(String oldPsd, String newPsd, String newPsd2);
    }
}
