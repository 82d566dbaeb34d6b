/*
 * Builds a permission-request dialog from the dialog_normal_permission layout. Callers set texts,
 * colors, flags and click listeners on a Builder, then call create(). create() inflates a fresh
 * layout, fills or hides each view from the builder's fields, wires the click handlers and returns
 * the dialog without showing it. The anonymous handlers read the builder's fields when they are
 * clicked, not when create() runs. Changing a setter on the same Builder afterwards therefore
 * changes what an already created dialog does when tapped. Tapping the sub-title line reports
 * through CallPhoneListener.
 */
package com.eldetix.logisticsbase.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.eldetix.logisticsbase.R;

/**
 * Both constructors only pass through to Dialog; create() uses the themed one with R.style.Dialog.
 */
public class CustomDialogPermission extends Dialog {
    public CustomDialogPermission(Context context) {
        super(context);
    }

    public CustomDialogPermission(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Fired with no arguments when the sub-title text view is tapped, whether or not a sub-message
     * was set.
     */
    public interface CallPhoneListener {
        void callPhone();
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String subMessage;
        private String positiveText, negativeText;
        private View contentView;
        /**
         * -1 is the "not set" marker for both fields. titleColor holds a color resource id,
         * because create() resolves it through ContextCompat.getColor. titleSize goes to
         * TextView.setTextSize(float), so it is read in sp.
         */
        private int titleColor = -1;
        private int titleSize = -1;
        /**
         * negativeCLoseClickListener belongs to the close icon; negativeClickListener belongs to
         * the text negative button.
         */
        private DialogInterface.OnClickListener positiveClickListener,
                negativeCLoseClickListener,
                negativeClickListener;
        /**
         * A true nativeNotShow hides the close icon. A true tvNegativeShow shows the text negative
         * button. Both default to false, so the icon is shown and the text button hidden.
         */
        private boolean nativeNotShow, tvNegativeShow;
        private CallPhoneListener listener;

        /**
         * Only setMessage(String, boolean) writes this flag; the other message setters leave the
         * earlier value in place.
         */
        private boolean isRichText;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }
        public Builder setSubMessage(String subMessage){
            this.subMessage = subMessage;
            return this;
        }
        public Builder setSubMessage( int subMessage){
            this.subMessage = (String) this.context.getText(subMessage);
            return this;
        }

        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setMessage(String message, boolean isRichText) {
            this.message = message;
            this.isRichText = isRichText;
            return this;
        }
        public Builder setCallPhoneListener(CallPhoneListener listener){
            this.listener = listener;
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleColor(int color) {
            this.titleColor = color;
            return this;
        }

        public Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setPositive(int positiveText, DialogInterface.OnClickListener listener) {
            this.positiveText = (String) context.getText(positiveText);
            this.positiveClickListener = listener;
            return this;
        }

        public Builder setPositive(String positiveText, DialogInterface.OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveClickListener = listener;
            return this;
        }

        public Builder setNegative(String negativeText,
                                   DialogInterface.OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeClickListener = listener;
            return this;
        }

        /**
         * Sets only the close icon's handler, not the text button's; without it the icon just
         * dismisses the dialog.
         */
        public Builder setNegative(DialogInterface.OnClickListener listener) {
            this.negativeCLoseClickListener = listener;
            return this;
        }

        public Builder setLineShow(boolean lineShow) {
            return this;
        }

        /**
         * Stored in nativeNotShow, so passing true hides the close icon.
         */
        public Builder setNegativeShow(boolean Show) {
            this.nativeNotShow = Show;
            return this;
        }
        public Builder setTvNegativeShow(boolean Show){
            this.tvNegativeShow = Show;
            return this;
        }

        /**
         * Each call inflates a new layout and builds a new dialog, so one Builder can produce
         * several dialogs that share its listener fields.
         */
        public CustomDialogPermission create() {

            final LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomDialogPermission dialog = new CustomDialogPermission(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_normal_permission, null);
            TextView tvSubTitle = layout.findViewById(R.id.tvSubTitlePermission);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // A null title hides the title view. Color and size are still applied below to the
            // hidden view when set.
            if (title != null) {
                ((TextView) layout.findViewById(R.id.tvTitlePermission)).setText(title);
            } else {
                layout.findViewById(R.id.tvTitlePermission).setVisibility(View.GONE);
            }
            if (titleColor != -1) {
                ((TextView) layout.findViewById(R.id.tvTitlePermission)).setTextColor(ContextCompat.getColor(context, titleColor));
            }
            if (titleSize != -1) {
                ((TextView) layout.findViewById(R.id.tvTitlePermission)).setTextSize(titleSize);
            }
            // The positive handler is attached only when positiveText is non-null, and it does not
            // dismiss the dialog, so the listener must do that itself.
            if (positiveText != null) {
                ((TextView) layout.findViewById(R.id.tvPositivePermission)).setText(positiveText);
                if (positiveClickListener != null) {
                    layout.findViewById(R.id.tvPositivePermission).setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    positiveClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            }
            if (nativeNotShow) {
                layout.findViewById(R.id.ivNegativePermission).setVisibility(View.GONE);
            } else {
                layout.findViewById(R.id.ivNegativePermission).setVisibility(View.VISIBLE);
            }
            if (tvNegativeShow){
                layout.findViewById(R.id.tvNegativePermission).setVisibility(View.VISIBLE);
            }else {
                layout.findViewById(R.id.tvNegativePermission).setVisibility(View.GONE);
            }

            // The close icon always gets a handler, even when hidden. It falls back to dismiss()
            // when no close listener was given.
            layout.findViewById(R.id.ivNegativePermission).setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            if (negativeCLoseClickListener != null) {
                                negativeCLoseClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
            // With null or empty negativeText, the text button keeps its layout text and gets no
            // click handler.
            if (!TextUtils.isEmpty(negativeText)) {
                ((TextView) layout.findViewById(R.id.tvNegativePermission)).setText(negativeText);
                if (negativeClickListener != null) {
                    layout.findViewById(R.id.tvNegativePermission).setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                } else {
                    dialog.dismiss();
                }
            }
            // message takes priority. contentView replaces the children of llContentPermission
            // only when message is null.
            if (message != null) {
                if (isRichText) {
                    ((TextView) layout.findViewById(R.id.tvMessagePermission)).setText(Html.fromHtml(message));
                } else {
                    ((TextView) layout.findViewById(R.id.tvMessagePermission)).setText(message);
                }
            } else if (contentView != null) {
                ((LinearLayout) layout.findViewById(R.id.llContentPermission)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.llContentPermission)).addView(
                        contentView, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // subMessage needs at least four characters for both span ranges to be valid. The
            // character at index 3 keeps the TextView's own color; for "Tel:123", "Tel" is grey,
            // ":" unchanged, "123" blue.
            if (!TextUtils.isEmpty(subMessage)){
                // first three characters in dark grey, the rest from index 4 in blue
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(subMessage);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_333333)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_3D8DFF)),4,subMessage.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvSubTitle.setText(spannableStringBuilder);
                tvSubTitle.setVisibility(View.VISIBLE);
            }else{
                tvSubTitle.setVisibility(View.GONE);
            }
            // The handler is set even when the sub-title is hidden, and it reads listener at click
            // time.
            tvSubTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null){
                        listener.callPhone();
                    }
                }
            });
            dialog.setContentView(layout);

            return dialog;
        }

    }
}
