/*
 * Builds a custom dialog from the dialog_app_update layout: callers chain Builder setters to store
 * the title, message or custom content, button texts and listeners, then call create(), which
 * inflates the layout, fills in or hides its views and wires the clicks. Without a negative text
 * the layout offers a close icon and a single positive button; with one, it shows a two-button
 * row. When setPositive gets a countdown, create() starts a one-second RxJava timer that rewrites
 * the positive label on each tick and, after zero, fires the positive listener and dismisses the
 * dialog; dismissing stops the timer.
 */
package com.eldetix.driver.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldetix.driver.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class AppUpdateDialog extends Dialog {

    public AppUpdateDialog(Context context) {
        super(context);
    }

    /**
     * create() uses this constructor with the Dialog style.
     */
    public AppUpdateDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;

        private String message;
        private String title;
        /**
         * -1 means unset; any other value is treated as a color resource id and resolved through
         * getResources().getColor, not used as a raw ARGB value.
         */
        private int titleColor = -1;
        /**
         * -1 means unset; any other value goes to TextView.setTextSize, which reads it as scaled
         * pixels.
         */
        private int titleSize = -1;

        /**
         * When countDown is positive, this text serves as a format string that receives the
         * remaining seconds, e.g. "Update (%d)".
         */
        private String positiveText;
        private OnClickListener positiveClickListener;

        private String negativeText;
        private OnClickListener negativeClickListener;

        private View contentView;

        /**
         * Holds the subscription handed over in onSubscribe so the dismiss listener can dispose of
         * it.
         */
        private Disposable disposableCountDown;
        /**
         * Seconds left before the positive action fires on its own; 0 turns the timer off. Ticks
         * decrement this Builder field in place, so a second create() from the same Builder starts
         * from whatever count remains.
         */
        private int countDown = 0;

        public Builder setLineShow(boolean isShow) {
            return this;
        }

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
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

        public Builder setContentView(View view) {
            this.contentView = view;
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

        /**
         * Give positiveText a placeholder for the count, because create() and every tick pass it
         * through String.format with countDown.
         */
        public Builder setPositive(String positiveText, int countDown,
                                   OnClickListener listener) {
            this.countDown = countDown;
            this.positiveText = positiveText;
            this.positiveClickListener = listener;
            return this;
        }

        public Builder setNegative(int negativeText,
                                   OnClickListener listener) {
            this.negativeText = (String) context.getText(negativeText);
            this.negativeClickListener = listener;
            return this;
        }

        public Builder setNegative(String negativeText,
                                   OnClickListener listener) {

            this.negativeText = negativeText;
            this.negativeClickListener = listener;
            return this;
        }

        @SuppressLint({"InflateParams", "SetTextI18n"})
        public AppUpdateDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            AppUpdateDialog dialog = new AppUpdateDialog(context,R.style.Dialog);

            // Inflated without a parent, so the LayoutParams passed to addContentView set its
            // size: full width, with height wrapping the content.
            View layout = inflater.inflate(R.layout.dialog_app_update, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // A null title hides the title view entirely rather than leaving an empty line.
            if (title != null) {
                ((TextView) layout.findViewById(R.id.tvTitle)).setText(title);
            } else {
                layout.findViewById(R.id.tvTitle).setVisibility(View.GONE);
            }
            // 设置标题颜色
            if (titleColor != -1) {
                ((TextView) layout.findViewById(R.id.tvTitle)).setTextColor(context.getResources().getColor(titleColor));
            }
            // 设置标题字体大小
            if (titleSize != -1) {
                ((TextView) layout.findViewById(R.id.tvTitle)).setTextSize(titleSize);
            }

            if (positiveText != null) {
                // With countDown 5 and "Update (%d)", the label starts as "Update (5)".
                if (countDown > 0) {
                    ((TextView) layout.findViewById(R.id.tvPositive)).setText(String.format(positiveText, countDown));
                } else {
                    ((TextView) layout.findViewById(R.id.tvPositive)).setText(positiveText);
                }
            }

            // Both positive buttons share one listener, and neither dismisses the dialog itself,
            // so the listener must call dismiss to close it.
            if (positiveClickListener != null) {
                layout.findViewById(R.id.tvPositive).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        positiveClickListener.onClick(dialog, Dialog.BUTTON_POSITIVE);
                    }
                });
                layout.findViewById(R.id.tvPositive2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        positiveClickListener.onClick(dialog, Dialog.BUTTON_POSITIVE);
                    }
                });
            }

            // With a negative text, the divider line and the two-button row appear, and the close
            // icon and the lone positive button tvPositive2 are hidden; without one, the reverse
            // applies.
            if (negativeText != null) {
                ((TextView) layout.findViewById(R.id.tvNegative)).setText(negativeText);
                layout.findViewById(R.id.line).setVisibility(View.VISIBLE);
                layout.findViewById(R.id.llButton).setVisibility(View.VISIBLE);
                layout.findViewById(R.id.ivNegative).setVisibility(View.GONE);
                layout.findViewById(R.id.tvPositive2).setVisibility(View.GONE);
            } else {
                layout.findViewById(R.id.line).setVisibility(View.GONE);
                layout.findViewById(R.id.llButton).setVisibility(View.GONE);
                layout.findViewById(R.id.ivNegative).setVisibility(View.VISIBLE);
                layout.findViewById(R.id.tvPositive2).setVisibility(View.VISIBLE);
            }

            // Both negative controls fall back to dismiss() when no negative listener was set, so
            // the dialog still closes without one.
            layout.findViewById(R.id.tvNegative).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeClickListener != null) {
                        negativeClickListener.onClick(dialog, Dialog.BUTTON_NEGATIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });

            layout.findViewById(R.id.ivNegative).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeClickListener != null) {
                        negativeClickListener.onClick(dialog, Dialog.BUTTON_NEGATIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });

            // message takes precedence: contentView replaces the children of llContent only when
            // no message was set.
            if (message != null) {
                ((TextView) layout.findViewById(R.id.tvMessage)).setText(message);
            } else if (contentView != null) {
                // if no message set
                // add the contentView to the dialog body
                ((LinearLayout) layout.findViewById(R.id.llContent))
                        .removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.llContent))
                        .addView(contentView, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.FILL_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            dialog.setContentView(layout);

            if (countDown > 0) {
                // interval(1, 1, SECONDS) emits first after one second and then every second on an
                // io thread; observeOn moves each tick to the main thread so the views can be
                // touched.
                Observable.interval(1, 1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Object>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposableCountDown = d;
                            }

                            @Override
                            public void onNext(Object o) {
                                // Trace with countDown 3: ticks at 1, 2 and 3 seconds show 2, 1
                                // and 0; the tick at 4 seconds sees 0, fires the positive listener
                                // and dismisses, so the action runs one second after the label
                                // reads 0.
                                if (countDown > 0) {
                                    countDown--;
                                    TextView tvPositive = layout.findViewById(R.id.tvPositive);
                                    if (tvPositive != null) {
                                        tvPositive.setText(String.format(positiveText, countDown));
                                    }
                                } else {
                                    // Without a positive listener, ticks past zero do nothing and
                                    // the timer runs until the dialog is dismissed.
                                    if (positiveClickListener != null) {
                                        positiveClickListener.onClick(dialog, Dialog.BUTTON_POSITIVE);
                                        // dismiss() triggers the OnDismissListener below, which
                                        // disposes of this subscription and stops further ticks.
                                        dialog.dismiss();
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        });

                // Registered only when a countdown is running; a dismiss listener that a caller
                // sets later on the dialog replaces this one and leaves the timer running.
                dialog.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (disposableCountDown != null && !disposableCountDown.isDisposed()) {
                            disposableCountDown.dispose();
                        }
                    }
                });
            }

            return dialog;
        }
    }
}
