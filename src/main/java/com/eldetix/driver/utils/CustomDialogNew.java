/*
 * Builds a themed modal dialog from the dialog_normal_new layout through a chained Builder. Each
 * setter only stores a value and returns the builder. create() then reads every stored value in
 * one pass to fill the title, the message or custom body, the buttons and a tappable subtitle, so
 * setters called after create() do not change the returned dialog. Button taps go to
 * DialogInterface.OnClickListener callbacks with the dialog and the standard codes BUTTON_POSITIVE
 * (-1) or BUTTON_NEGATIVE (-2), while a subtitle tap goes to CallPhoneListener.
 */
package com.eldetix.driver.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.eldetix.driver.R;

/**
 * 自定义dialog
 */
public class CustomDialogNew extends Dialog {
    // 回调方法
    public interface CallPhoneListener {
        /**
         * Called with no arguments when the subtitle view is tapped; the dialog stays open unless
         * the implementation closes it.
         */
        void callPhone();
    }

    public CustomDialogNew(Context context) {
        super(context);
    }

    public CustomDialogNew(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Collects settings without touching any view; all inflation and wiring happens in create(),
     * which may be called more than once to build separate dialogs from the same values.
     */
    public static class Builder {
        private Context context;
        private String title;
        /**
         * -1 means "not set": create() applies color and size only when the value differs from -1.
         * titleColor is a color resource id resolved through ContextCompat, not a packed ARGB
         * value.
         */
        private int titleColor = -1;
        private int titleSize = -1;
        private String subMessage;
        private String message;
        /**
         * Body view that is used only when message is null; it replaces everything inside
         * llContentNew.
         */
        private View contentView;
        private String positiveText;
        private DialogInterface.OnClickListener positiveClickListener;
        private DialogInterface.OnClickListener negativeClickListener;
        /**
         * Listener for the close icon; when it is null, tapping the icon simply dismisses the
         * dialog.
         */
        private DialogInterface.OnClickListener negativeCLoseClickListener;
        private String negativeText;
        /**
         * true hides the close icon ivNegativeNew; the default false shows it.
         */
        private boolean nativeNotShow;
        /**
         * Controls the text-style negative button, which is hidden unless this is set to true.
         */
        private boolean tvNegativeShow;
        /**
         * When true, create() parses message as HTML through Html.fromHtml before showing it.
         */
        private boolean isRichText;
        private CallPhoneListener listener;


        public Builder setLineShow(boolean isShowLine) {
            return this;
        }

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setSubMessage(String subMessage) {
            this.subMessage = subMessage;
            return this;
        }

        public Builder setSubMessage(int subMessage) {
            this.subMessage = (String) context.getText(subMessage);
            return this;
        }

        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * Sets both values together, whereas the one-argument overloads leave isRichText as it
         * was.
         */
        public Builder setMessage(String message, boolean isRichText) {
            this.message = message;
            this.isRichText = isRichText;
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

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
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
         * Sets only the close-icon listener; it leaves the negative label and the text-button
         * listener as they are.
         */
        public Builder setNegative(DialogInterface.OnClickListener listener) {
            this.negativeCLoseClickListener = listener;
            return this;
        }

        /**
         * Whatever the parameter name suggests, passing true hides the icon, because the value is
         * stored in nativeNotShow.
         */
        public Builder setNegativeShow(boolean isShow) {
            this.nativeNotShow = isShow;
            return this;
        }

        public Builder setTvNegativeShow(boolean isShow) {
            this.tvNegativeShow = isShow;
            return this;
        }

        @SuppressLint("ResourceType")
        public CustomDialogNew create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomDialogNew dialog = new CustomDialogNew(context,
                    R.style.Dialog);
            // The layout is inflated without a parent, so the params passed to addContentView set
            // its width to match the parent and its height to wrap the content.
            View layout = inflater.inflate(R.layout.dialog_normal_new, null);
            TextView tvSubTitle = (TextView) layout.findViewById(R.id.tvSubTitleNew);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // A null title hides the title row with GONE so that it takes up no space.
            if (title != null) {
                ((TextView) layout.findViewById(R.id.tvTitleNew)).setText(title);
            } else {
                layout.findViewById(R.id.tvTitleNew).setVisibility(View.GONE);
            }
            if (titleColor != -1) {
                ((TextView) layout.findViewById(R.id.tvTitleNew)).setTextColor(ContextCompat.getColor(context, titleColor));
            }
            if (titleSize != -1) {
                ((TextView) layout.findViewById(R.id.tvTitleNew)).setTextSize(titleSize);
            }
            if (positiveText != null) {
                ((TextView) layout.findViewById(R.id.tvPositiveNew)).setText(positiveText);
                // Without a listener the positive view shows the label but has no click handler,
                // so tapping it does nothing, not even dismiss.
                if (positiveClickListener != null) {
                    layout.findViewById(R.id.tvPositiveNew).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            positiveClickListener.onClick(dialog, -1);
                        }
                    });
                }
            }

            if (nativeNotShow) {
                layout.findViewById(R.id.ivNegativeNew).setVisibility(View.GONE);
            } else {
                layout.findViewById(R.id.ivNegativeNew).setVisibility(View.VISIBLE);
            }
            if (tvNegativeShow) {
                layout.findViewById(R.id.tvNegativeNew).setVisibility(View.VISIBLE);
            } else {
                layout.findViewById(R.id.tvNegativeNew).setVisibility(View.GONE);

            }
            // The close icon always gets a handler. A custom listener receives code -2 and must
            // dismiss the dialog itself; otherwise the tap dismisses it directly.
            layout.findViewById(R.id.ivNegativeNew).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (negativeCLoseClickListener != null) {
                        negativeCLoseClickListener.onClick(dialog, -2);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            // Visibility of the text button was decided above by tvNegativeShow; this block only
            // sets its label and handler, and a null or empty label leaves the layout's own text
            // with no handler.
            if (!TextUtils.isEmpty(negativeText)) {
                ((TextView) layout.findViewById(R.id.tvNegativeNew)).setText(negativeText);
                if (negativeClickListener != null) {
                    layout.findViewById(R.id.tvNegativeNew).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            negativeClickListener.onClick(dialog, -2);
                        }
                    });
                } else {
                    dialog.dismiss();

                }
            }

            // message takes precedence: when both message and contentView are set, the custom view
            // is ignored.
            if (message != null) {
                if (isRichText) {
                    ((TextView) layout.findViewById(R.id.tvMessageNew)).setText(Html.fromHtml(message));
                } else {
                    ((TextView) layout.findViewById(R.id.tvMessageNew)).setText(message);
                }
            } else if (contentView != null) {
                ((LinearLayout) layout.findViewById(R.id.llContentNew)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.llContentNew)).addView(contentView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Colors indices 0 to 2 with one color and index 4 to the end with another, leaving
            // index 3 uncolored; for example, "Tel: 123" gets "Tel" in the first color, ":"
            // unchanged and " 123" in the second.
            if (!TextUtils.isEmpty(subMessage)) {
                // 前三个字与第五个字起的其余部分分别着色
                SpannableStringBuilder spannableString = new SpannableStringBuilder(subMessage);
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_333333)),
                        0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_3D8DFF)),
                        4, subMessage.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvSubTitle.setText(spannableString);
                tvSubTitle.setVisibility(View.VISIBLE);
            } else {
                tvSubTitle.setVisibility(View.GONE);
            }
            // The handler is attached even when the subtitle is hidden, and listener is read at
            // tap time, so a null listener turns taps into no-ops.
            tvSubTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.callPhone();
                    }
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
