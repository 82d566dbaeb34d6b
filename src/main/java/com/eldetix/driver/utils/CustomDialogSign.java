/*
 * Builds a themed modal dialog from dialog_normal_sign using the same store-then-create Builder,
 * but on the plain-text message path it turns bracketed passages of the layout's message text into
 * styled spans: four tappable blue ones and two bold ones. Two of the tappable passages close the
 * dialog and call ResultListener. The other two call getFileUrls with type "5" or "4", which
 * fetches a file record on an IO thread and then, on the main thread, routes to the PDF screen
 * with that file's path. The Disposable of each such request is kept in disposables and disposed
 * whenever one of the builder's own close paths dismisses the dialog.
 */
package com.eldetix.driver.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.driver.R;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.RuleApi;
import com.eldetix.network.vo.FileUrlVo;
import com.valsavan.base.api.network.Network;
import com.valsavan.base.api.subscriber.ProgressSubscriber;
import com.valsavan.base.api.subscriber.SubscriberListener;
import com.valsavan.base.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CustomDialogSign extends Dialog{
    // 回调方法
    public interface ResultListener {
        /**
         * Called with no arguments after one of the two closing message passages is tapped.
         */
        void result();
    }

    public CustomDialogSign(Context context) {
        super(context);
    }

    public CustomDialogSign(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Holds the same settings as a plain dialog builder, plus the Activity handed to the progress
     * subscriber of file-link requests and the disposables of those requests.
     */
    public static class Builder {
        private Context context;
        private String title;
        private int titleColor = -1;
        private int titleSize = -1;
        private String subMessage;
        private String message;
        private View contentView;
        private String positiveText;
        private Activity activity;
        private DialogInterface.OnClickListener positiveClickListener;
        private DialogInterface.OnClickListener negativeClickListener;
        private DialogInterface.OnClickListener negativeCLoseClickListener;
        private String negativeText;
        private boolean nativeNotShow;
        private boolean tvNegativeShow;
        private boolean isRichText;
        private ResultListener listener;
        /**
         * Shared by all getFileUrls calls made from this builder. Entries are added on subscribe
         * and are disposed but never removed, so the list grows with each tap.
         */
        private List<Disposable> disposables = new ArrayList<>();


        public Builder setLineShow(boolean isShowLine) {
            return this;
        }

        /**
         * activity is used only by getFileUrls; context drives inflation, resources and the dialog
         * itself.
         */
        public Builder(Context context,Activity activity) {
            this.context = context;
            this.activity = activity;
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

        public Builder setMessage(String message, boolean isRichText) {
            this.message = message;
            this.isRichText = isRichText;
            return this;
        }

        public Builder setResultListener(ResultListener listener) {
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

        public Builder setNegative(DialogInterface.OnClickListener listener) {
            this.negativeCLoseClickListener = listener;
            return this;
        }

        public Builder setNegativeShow(boolean isShow) {
            // Passing true hides the close icon ivNegativeSign, because the value is stored in
            // nativeNotShow.
            this.nativeNotShow = isShow;
            return this;
        }

        public Builder setTvNegativeShow(boolean isShow) {
            this.tvNegativeShow = isShow;
            return this;
        }

        @SuppressLint("ResourceType")
        public CustomDialogSign create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomDialogSign dialog = new CustomDialogSign(context,
                    R.style.Dialog);
            // The layout is inflated without a parent, so the params passed to addContentView give
            // it full width and wrap-content height.
            View layout = inflater.inflate(R.layout.dialog_normal_sign, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // A null title hides the title row with GONE; titleColor and titleSize are applied
            // only when they differ from the -1 marker.
            if (title != null) {
                ((TextView) layout.findViewById(R.id.tvTitleSign)).setText(title);
            } else {
                layout.findViewById(R.id.tvTitleSign).setVisibility(View.GONE);
            }
            if (titleColor != -1) {
                ((TextView) layout.findViewById(R.id.tvTitleSign)).setTextColor(ContextCompat.getColor(context, titleColor));
            }
            if (titleSize != -1) {
                ((TextView) layout.findViewById(R.id.tvTitleSign)).setTextSize(titleSize);
            }
            if (positiveText != null) {
                ((TextView) layout.findViewById(R.id.tvPositiveSign)).setText(positiveText);
                // Without a listener the positive view gets its label but no handler, so tapping
                // it neither acts nor dismisses.
                if (positiveClickListener != null) {
                    layout.findViewById(R.id.tvPositiveSign).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            positiveClickListener.onClick(dialog, -1);
                        }
                    });
                }
            }
            if (nativeNotShow) {
                layout.findViewById(R.id.ivNegativeSign).setVisibility(View.GONE);
            } else {
                layout.findViewById(R.id.ivNegativeSign).setVisibility(View.VISIBLE);
            }
            if (tvNegativeShow) {
                layout.findViewById(R.id.tvNegativeSign).setVisibility(View.VISIBLE);
            } else {
                layout.findViewById(R.id.tvNegativeSign).setVisibility(View.GONE);
            }
            // A custom close listener receives code -2 and is left in full control, so it must
            // dismiss the dialog and cancel requests itself; the default path does both.
            layout.findViewById(R.id.ivNegativeSign).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (negativeCLoseClickListener != null) {
                        negativeCLoseClickListener.onClick(dialog, -2);
                    } else {
                        // Cancels any link request still in flight so that its onNext cannot
                        // navigate after the dialog has closed; null and already-disposed entries
                        // are skipped.
                        for (Disposable disposable : disposables) {
                            if (disposable != null && !disposable.isDisposed()) {
                                disposable.dispose();
                            }
                        }
                        dialog.dismiss();
                    }
                }
            });
            // Visibility of the text button was already set by tvNegativeShow; this block only
            // supplies its label and handler when the label is non-empty.
            if (!TextUtils.isEmpty(negativeText)) {
                ((TextView) layout.findViewById(R.id.tvNegativeSign)).setText(negativeText);
                if (negativeClickListener != null) {
                    layout.findViewById(R.id.tvNegativeSign).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            negativeClickListener.onClick(dialog, -2);
                        }
                    });
                } else {
                    for (Disposable disposable : disposables) {
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                    }
                    dialog.dismiss();

                }
            }

            // message takes precedence over contentView; with HTML enabled, none of the custom
            // spans below are applied.
            if (message != null) {
                TextView tvMsg = (TextView) layout.findViewById(R.id.tvMessageSign);
                if (isRichText) {
                    tvMsg.setText(Html.fromHtml(message));
                } else {
                    // 各段文字的起止位置
                    int startNum1 = tvMsg.getText().toString().lastIndexOf("《 ");
                    // Every position comes from lastIndexOf on the text the TextView already holds
                    // from the layout, not on message. Each pair marks the last occurrence of a
                    // two-character opening marker and a two-character closing marker, and a
                    // marker that is not found gives -1.
                    int endNum1 = tvMsg.getText().toString().lastIndexOf(" 》");
                    int startNum2 = tvMsg.getText().toString().lastIndexOf("《司");
                    int endNum2 = tvMsg.getText().toString().lastIndexOf("议》");
                    int startNum3 = tvMsg.getText().toString().lastIndexOf("《危");
                    int endNum3 = tvMsg.getText().toString().lastIndexOf("录》");
                    int startNum4 = tvMsg.getText().toString().lastIndexOf("《国");
                    int endNum4 = tvMsg.getText().toString().lastIndexOf("9》");
                    int startNum5 = tvMsg.getText().toString().lastIndexOf("【首");
                    int endNum5 = tvMsg.getText().toString().lastIndexOf("页】");
                    int startNum6 = tvMsg.getText().toString().lastIndexOf("【合");
                    int endNum6 = tvMsg.getText().toString().lastIndexOf("署】");

                    // Spans go on a plain copy of that text, and LinkMovementMethod is needed for
                    // taps on a ClickableSpan to reach onClick. Tap ranges end at end+1 and color
                    // ranges at end+2; for example, if "议》" starts at 40, the tap span covers up
                    // to "议" at 40, and the color also takes in "》" at 41.
                    SpannableStringBuilder spannable = new SpannableStringBuilder(tvMsg.getText().toString());
                    tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
                    //设置点击的Span
                    spannable.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            // Closing through a passage disposes outstanding requests the same way
                            // the close icon does. The isShowing check keeps dismiss from running
                            // twice, and ResultListener is called whether or not the dialog was
                            // still showing.
                            if (null != dialog && dialog.isShowing()) {
                                for (Disposable disposable : disposables) {
                                    if (disposable != null && !disposable.isDisposed()) {
                                        disposable.dispose();
                                    }
                                }
                                dialog.dismiss();
                            }
                            if (listener != null) {
                                listener.result();
                            }
                        }
                    }, startNum1, endNum1 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //设置文字颜色
                    spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_3d8dff)),
                            startNum1, endNum1 + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //设置点击的Span
                    spannable.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            if (null != dialog && dialog.isShowing()) {
                                for (Disposable disposable : disposables) {
                                    if (disposable != null && !disposable.isDisposed()) {
                                        disposable.dispose();
                                    }
                                }
                                dialog.dismiss();
                            }
                            if (listener != null) {
                                listener.result();
                            }
                        }
                    }, startNum2, endNum2 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //设置文字颜色
                    spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_3d8dff)),
                            startNum2, endNum2 + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //设置点击的Span
                    spannable.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            // Opens a document instead of closing the dialog; type "5" selects
                            // which file record the server returns and which fixed title the PDF
                            // screen gets.
                            getFileUrls("5");
                        }
                    }, startNum3, endNum3 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //设置文字颜色
                    spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_3d8dff)),
                            startNum3, endNum3 + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //设置点击的Span
                    spannable.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            // Same flow as the passage above, with type "4" and its own title.
                            getFileUrls("4");
                        }
                    }, startNum4, endNum4 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //设置文字颜色
                    spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_3d8dff)),
                            startNum4, endNum4 + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //加粗
                    spannable.setSpan(new StyleSpan(Typeface.BOLD), startNum5, endNum5 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //加粗
                    spannable.setSpan(new StyleSpan(Typeface.BOLD), startNum6, endNum6 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The two bold ranges set just above end at end+1, so each covers the first
                    // character of its two-character closing marker but not the bracket after it.
                    tvMsg.setText(spannable);
                }
            } else if (contentView != null) {
                // if no message set
                // add the contentView to the dialog body
                ((LinearLayout) layout.findViewById(R.id.llContentSign)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.llContentSign)).addView(contentView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * 获取文件链接并打开PDF页面
         */
        public void getFileUrls(String type){
            // The request runs on the IO scheduler and is observed on the main thread, where
            // navigation and toasts happen; LogisStatusFunc maps each response before it reaches
            // onNext.
            Network.createService(RuleApi.class).getFileUrlsInfo(type)
                    .map(new LogisStatusFunc<FileUrlVo>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<>(new SubscriberListener<FileUrlVo>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            // Recorded so that the dialog's close paths can cancel this request.
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(FileUrlVo fileUrlVo) {
                            // A null record, or a type other than "5" or "4", produces neither
                            // navigation nor any message.
                            if (fileUrlVo != null){
                                if ("5".equals(type)){
                                    ARouter.getInstance().build("/logis_app/LoadPdfActivity")
                                            .withString("title" , "危险化学品目录")
                                            .withString("pdfUrl" , fileUrlVo.getFilePath())
                                            .navigation();
                                }
                                if ("4".equals(type)){
                                    ARouter.getInstance().build("/logis_app/LoadPdfActivity")
                                            .withString("title" , "国家标准-GB 1589")
                                            .withString("pdfUrl" , fileUrlVo.getFilePath())
                                            .navigation();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Shows the server's message when a LogisApiException carries one; any
                            // other error, or a missing message, falls back to a fixed toast text.
                            if (throwable instanceof LogisApiException) {
                                LogisStatusVo logisStatusResult = ((LogisApiException) throwable).getLogisStatusVo();
                                if (logisStatusResult != null && logisStatusResult.getMsg() != null) {
                                    ToastUtil.showShortlToast(logisStatusResult.getMsg());
                                } else {
                                    ToastUtil.showShortlToast("链接获取失败");
                                }
                            } else {
                                ToastUtil.showShortlToast("链接获取失败");
                            }
                        }

                        // Nothing happens on completion, and the finished disposable stays in the
                        // list.
                        @Override
                        public void onCompleted() {
                        }
                    }, activity)
                            .setCanceledOnTouchOutside(false)
                            .showProgress(false));
        }
    }
}
