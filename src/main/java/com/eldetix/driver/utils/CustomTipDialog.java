/*
 * Builds a themed tip dialog from settings collected on a builder: title, a plain or HTML message
 * or a custom content view, a colored sub-message, a positive button, and two negative controls.
 * Setters only store values; create() inflates the layout and applies them in one pass. The
 * negative controls and the sub-message line share one outcome each: a negative click goes to the
 * negative listener or dismisses, and a sub-message click goes to the CallPhoneListener.
 */
package com.eldetix.driver.utils;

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

import com.eldetix.driver.R;

public class CustomTipDialog extends Dialog {


    public CustomTipDialog(Context context) {
        super(context);
    }

    /**
     * create() uses this constructor with R.style.Dialog, so every builder-made dialog gets that
     * theme.
     */
    public CustomTipDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Each setter returns the builder so calls chain. Texts and visibilities are fixed when
     * create() runs, but the click handlers read negativeClickListener, positiveClickListener and
     * listener from the builder when clicked, so changing those after create() still changes what
     * a click does.
     */
    public static class Builder {
        private Context context;
        private String message;
        private String subMessage;
        private String title;
        private CallPhoneListener listener;
        private boolean isRichText; // isRichText message
        private String positiveText;
        private View contentView;
        private boolean nativeNotShow;
        private boolean tvNegativeShow;
        /**
         * Holds a color resource id, not a color value; create() resolves it with
         * ContextCompat.getColor. -1 means unset and keeps the layout's color.
         */
        private int titleColor = -1;
        /**
         * Passed to TextView.setTextSize(float), which reads it as scaled pixels (sp); -1 means
         * unset.
         */
        private int titleSize = -1;  //文字的大小
        private OnClickListener positiveClickListener;
        private OnClickListener negativeClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setSubMessage(String message) {
            this.subMessage = message;
            return this;
        }

        public Builder setSubMessage(int message) {
            // Resolves the string resource through the builder's context at call time, so the
            // context must be set, which the constructor ensures.
            this.subMessage = (String) context.getText(message);
            return this;
        }

        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * When isRichText is true, create() parses the message with Html.fromHtml instead of
         * showing it as literal text.
         */
        public Builder setMessage(String message, boolean isRichText) {
            this.message = message;
            this.isRichText = isRichText;
            return this;
        }

        public Builder setLineShow(boolean lineShow) {
            return this;
        }

        public Builder setCallPhoneListener(CallPhoneListener listener) {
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

        public Builder setTitleSize(int size) {
            this.titleSize = size;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setPositive(int positiveText,
                                   OnClickListener listener) {
            this.positiveText = (String) context.getText(positiveText);
            this.positiveClickListener = listener;
            return this;
        }

        public Builder setPositive(String positiveText,
                                   OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveClickListener = listener;
            return this;
        }

        public Builder setNegative(OnClickListener listener) {
            this.negativeClickListener = listener;
            return this;
        }

        /**
         * Passing true hides the ivNegative icon button; the default false leaves it visible.
         */
        public Builder setNegativeShow(boolean nativeNotShow) {
            this.nativeNotShow = nativeNotShow;
            return this;
        }

        /**
         * Passing true shows the tvNegative text button; the default false hides it.
         */
        public Builder setTvNegativeShow(boolean tvNative) {
            this.tvNegativeShow = tvNative;
            return this;
        }

        /**
         * Inflates dialog_normal_tip, fills title, buttons, body and sub-message from the builder
         * fields, then returns the dialog without showing it; the caller must call show().
         */
        public CustomTipDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomTipDialog dialog = new CustomTipDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_normal_tip, null);
            // tvSubTitle is the line that shows subMessage and reacts to taps with the
            // CallPhoneListener.
            TextView normalTip = layout.findViewById(R.id.tvSubTitle);

            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the dialog title
            if (title != null) {
                ((TextView) layout.findViewById(R.id.tvTitle)).setText(title);
            } else {
                // GONE rather than INVISIBLE so the empty title takes no space.
                layout.findViewById(R.id.tvTitle).setVisibility(View.GONE);
            }
            // Applied even when title is null, though the title view is gone in that case.
            if (titleColor != -1) {
                ((TextView) layout.findViewById(R.id.tvTitle)).setTextColor(ContextCompat.getColor(context, titleColor));
            }
            if (titleSize != -1) {
                ((TextView) layout.findViewById(R.id.tvTitle)).setTextSize(titleSize);
            }
            // set the confirm button
            if (positiveText != null) {
                ((TextView) layout.findViewById(R.id.tvPositive)).setText(positiveText);

                // Without a listener the button shows its text but clicks do nothing; with one,
                // the listener receives BUTTON_POSITIVE and must dismiss the dialog itself, since
                // nothing here does.
                if (positiveClickListener != null) {
                    layout.findViewById(R.id.tvPositive).setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    positiveClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            }

            // Both negative controls are set to a definite visibility every time, so the layout's
            // defaults never decide it.
            if (nativeNotShow) {
                layout.findViewById(R.id.ivNegative).setVisibility(View.GONE);
            } else {
                layout.findViewById(R.id.ivNegative).setVisibility(View.VISIBLE);
            }
            if (tvNegativeShow) {
                layout.findViewById(R.id.tvNegative).setVisibility(View.VISIBLE);
            } else {
                layout.findViewById(R.id.tvNegative).setVisibility(View.GONE);
            }
            // Both negative controls behave the same: the negative listener gets BUTTON_NEGATIVE
            // if one is set, otherwise the dialog just dismisses.
            layout.findViewById(R.id.ivNegative).setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            if (negativeClickListener != null) {
                                negativeClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                            } else {
                                dialog.dismiss();
                            }

                        }
                    });
            layout.findViewById(R.id.tvNegative).setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            if (negativeClickListener != null) {
                                negativeClickListener.onClick(dialog,
                                        DialogInterface.BUTTON_NEGATIVE);
                            } else {
                                dialog.dismiss();
                            }

                        }
                    });

            // set the content message
            if (message != null) {
                // message takes precedence: contentView is used only when message is null, and
                // then it replaces every child of llContent, filling the width and wrapping its
                // height.
                if (isRichText) {
                    ((TextView) layout.findViewById(R.id.tvMessage)).setText(Html.fromHtml(message));
                } else {
                    ((TextView) layout.findViewById(R.id.tvMessage)).setText(message);
                }

            } else if (contentView != null) {
                // if no message set
                // add the contentView to the dialog body
                ((LinearLayout) layout.findViewById(R.id.llContent)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.llContent))
                        .addView(contentView, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            // Colors the first three characters (indices 0 to 2) with one color and index 4 to the
            // end with another; for a ten-character text, index 3 keeps the view's own color and
            // indices 4 to 9 get the second color. Empty or null hides the line.
            if (!TextUtils.isEmpty(subMessage)) {
                SpannableStringBuilder style = new SpannableStringBuilder(subMessage);
                style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_333333)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_3D8DFF)), 4, subMessage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                normalTip.setText(style);
                normalTip.setVisibility(View.VISIBLE);
            } else {
                normalTip.setVisibility(View.GONE);
            }

            // The tap handler is attached even when the sub-message is hidden; it does nothing
            // unless a CallPhoneListener was set.
            normalTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.callPhone();
                    }
                }
            });

            // Makes layout the dialog's content before it is returned.
            dialog.setContentView(layout);
            return dialog;
        }


    }

    /**
     * Called when the sub-message line is tapped.
     */
    public interface CallPhoneListener {
        void callPhone();
    }

}
