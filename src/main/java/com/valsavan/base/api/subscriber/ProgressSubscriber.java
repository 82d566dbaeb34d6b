/*
 * Wraps an RxJava Observer around a SubscriberListener and ties a progress dialog to the life of
 * one request. onSubscribe stores the Disposable and shows the dialog; onNext and onComplete hide
 * it; onError hides it and turns failures into a toast or a listener error. When the user cancels
 * or otherwise dismisses the dialog, the stored Disposable is disposed and onCompleted is
 * reported. The dismissHandled flag is set before this class closes the dialog itself, so those
 * user-driven paths do not report twice. The dialog manager exists only when an Activity was
 * passed in, so every dialog step checks it for null first.
 */
package com.valsavan.base.api.subscriber;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.valsavan.base.api.func.ApiException;
import com.valsavan.base.api.network.Status;
import com.valsavan.base.utils.ProgressDialogManager;
import com.valsavan.base.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class ProgressSubscriber<T> implements Observer<T>, DialogInterface.OnDismissListener, DialogInterface.OnCancelListener {

    /**
     * Must be non-null by the time onError, onComplete or onDismiss runs, since those call it
     * without a check; onSubscribe, onNext and onCancel do check.
     */
    private SubscriberListener mSubscriberListener;
    /**
     * Held weakly and read only inside the constructors, to build the dialog manager.
     */
    private WeakReference<Activity> activityWeakReference;
    /**
     * Null when no Activity was given, and null again after onComplete or onCancel releases it.
     */
    private ProgressDialogManager mProgressDialogManager;
    private String progressMsg;  //加载框的提示信息
    /**
     * When true, a timeout, refused connection or unknown host ends in a toast instead of a
     * listener error.
     */
    private boolean showUnConnectedToast;
    protected boolean showProgress;   //是否显示加载框,默认为true
    /**
     * Kept from onSubscribe so that cancelling or dismissing the dialog can dispose the running
     * request.
     */
    protected Disposable disposable;
    /**
     * Set just before this class closes the dialog and at the start of onCancel. Nothing resets
     * it, so once it is set every later onDismiss returns at once.
     */
    private boolean dismissHandled;   // the dialog close is already reported elsewhere


    /**
     * Defaults: the dialog is shown, the network toast is on, and a touch outside the dialog does
     * not cancel it.
     */
    public ProgressSubscriber(SubscriberListener mSubscriberListener, Activity act) {
        this.mSubscriberListener = mSubscriberListener;
        this.showProgress = true;
        this.showUnConnectedToast = true;
        if (act != null) {
            this.activityWeakReference = new WeakReference(act);
            // get() still returns act here because act is a live local. The manager is built for
            // that Activity, and this subscriber becomes its dismiss and cancel listener.
            mProgressDialogManager = new ProgressDialogManager(activityWeakReference.get());
            try {
                mProgressDialogManager.setOnDismissListener(this);
                mProgressDialogManager.setOnCancelListener(this);
                mProgressDialogManager.setCanceledOnTouchOutside(false);
            } catch (Exception ex) {
                // A failure while setting the listeners is only printed; the manager stays
                // assigned.
                ex.printStackTrace();
            }
        }


    }

    /**
     * 构造函数
     *
     * @param SubscriberListener
     * @param act
     * @param showProgress
     */
    public ProgressSubscriber(SubscriberListener SubscriberListener, Activity act,
                              boolean showProgress) {

        // Same setup as the two-argument form, except that the caller chooses showProgress.
        this.mSubscriberListener = SubscriberListener;
        this.showProgress = showProgress;
        this.showUnConnectedToast = true;
        if (act != null) {
            this.activityWeakReference = new WeakReference(act);
            mProgressDialogManager = new ProgressDialogManager(activityWeakReference.get());
            try {
                mProgressDialogManager.setOnDismissListener(this);
                mProgressDialogManager.setOnCancelListener(this);
                mProgressDialogManager.setCanceledOnTouchOutside(false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 构造函数
     *
     * @param SubscriberListener
     * @param act
     * @param cancleable
     * @param showUnConnectedToast
     */
    public ProgressSubscriber(SubscriberListener SubscriberListener, Activity act,
                              boolean showProgress, boolean cancleable,
                              boolean showUnConnectedToast, String progressMsg) {
        // This is the only constructor that takes a progress message, and here cancleable drives
        // both back-key and outside-touch cancelling.
        this.mSubscriberListener = SubscriberListener;
        this.showProgress = showProgress;
        this.progressMsg = progressMsg;
        this.showUnConnectedToast = showUnConnectedToast;

        if (act != null) {
            this.activityWeakReference = new WeakReference(act);

             mProgressDialogManager = new ProgressDialogManager(activityWeakReference.get());
            try {
                mProgressDialogManager.setOnDismissListener(this);
                mProgressDialogManager.setOnCancelListener(this);
                mProgressDialogManager.setCancelable(cancleable);
                mProgressDialogManager.setCanceledOnTouchOutside(cancleable);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * 构造函数
     *
     * @param SubscriberListener
     * @param act
     * @param showProgress
     */
    public ProgressSubscriber(SubscriberListener SubscriberListener, Activity act,
                              boolean showProgress,
                              boolean showUnConnectedToast) {

        this.mSubscriberListener = SubscriberListener;
        this.showProgress = showProgress;
        this.showUnConnectedToast = showUnConnectedToast;
        if (act != null) {
            this.activityWeakReference = new WeakReference(act);
            mProgressDialogManager = new ProgressDialogManager(activityWeakReference.get());
            try {
                mProgressDialogManager.setOnDismissListener(this);
                mProgressDialogManager.setOnCancelListener(this);
                mProgressDialogManager.setCanceledOnTouchOutside(false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 设置是否显示圈圈
     *
     * @param showProgress
     * @return
     */
    public ProgressSubscriber<T> showProgress(boolean showProgress) {
        // Read only in onSubscribe, so it must be set before subscribing to have any effect.
        this.showProgress = showProgress;
        return this;
    }

    /**
     * 是否需要显示缺网提示
     *
     * @param showUnConnectedToast
     * @return
     */
    public ProgressSubscriber<T> showUnConnectedToast(boolean showUnConnectedToast) {
        this.showUnConnectedToast = showUnConnectedToast;
        return this;
    }

    /**
     * 设置点击返回键是否可以取消掉对话框
     */
    public ProgressSubscriber<T> cancleable(boolean cancleable) {
        // Does nothing when no Activity was given, since then there is no manager.
        if (mProgressDialogManager != null) {
            mProgressDialogManager.setCancelable(cancleable);
        }

        return this;
    }

    public ProgressSubscriber<T> setCanceledOnTouchOutside(boolean cancel) {
        if (mProgressDialogManager != null) {
            mProgressDialogManager.setCanceledOnTouchOutside(cancel);
        }

        return this;
    }

    /**
     * 设置加载框的提示信息
     */
    public ProgressSubscriber<T> setProgressMsg(String msg) {
        // Takes effect only if set before onSubscribe shows the dialog; an empty or null message
        // uses the showWaiteDialog overload without text.
        this.progressMsg = msg;
        return this;
    }

    /**
     * 设置加载框
     */
    public ProgressSubscriber<T> setProgressDialog(Dialog mProgressDialog) {
        if (mProgressDialogManager != null) {
            mProgressDialogManager.setProgressDialog(mProgressDialog);
        }
        return this;
    }

    /**
     * 显示加载框
     */
    protected void showProgressDialog() {
        // Skips the show when the dialog is already up, so repeated calls do not stack dialogs.
        if (mProgressDialogManager != null && !mProgressDialogManager.isShow()) {
            if (TextUtils.isEmpty(progressMsg)) {
                mProgressDialogManager.showWaiteDialog();
            } else {
                mProgressDialogManager.showWaiteDialog(progressMsg);
            }
        }
    }

    /**
     * 隐藏加载框
     */
    protected void dismissProgressDialog() {
        if (mProgressDialogManager != null && mProgressDialogManager.isShow()) {
            // Set before closing so that, if the close fires onDismiss, that callback returns at
            // once instead of disposing the request and reporting onCompleted again.
            dismissHandled = true;
            mProgressDialogManager.cancelWaiteDialog();
        }
    }

    /**
     * Outcome by error type: a token-invalid ApiException returns with no listener call at all. An
     * ApiException with a message is passed on as a fresh ApiException carrying that message, then
     * returns. Timeout, refused and unknown-host errors either toast or pass a SYSTEM_ERROR code,
     * then return. Everything else, including an ApiException with a null message, is forwarded
     * unchanged and then followed by onCompleted.
     */
    @Override
    public void onError(Throwable e) {
        try {
            dismissProgressDialog();

            if (e instanceof ApiException) {
                ApiException apiex = (ApiException) e;

                //过滤掉所有的token_invalide
                if (apiex.getCode() == Status.TOKEN_Invalid.getCode()) {
                    // This path also skips onCompleted.
                    return;
                }
                if (apiex.getMsg() != null) {
                    try {
                        // Only the message is carried into the new exception; the original code is
                        // dropped.
                        mSubscriberListener.onError(new ApiException(apiex.getMsg()));
                    } catch (Exception descendEx) {
                        descendEx.printStackTrace();
                    }
                    return;
                }
            } else if (e instanceof SocketTimeoutException || e instanceof ConnectException || e instanceof UnknownHostException) {
                // With the toast on, the listener hears nothing about this failure, not even
                // onCompleted.
                if (showUnConnectedToast) {
                    ToastUtil.showShortlToast("网段不可用或服务器异常");
                } else {
                    try {
                        mSubscriberListener.onError(new ApiException(Status.SYSTEM_ERROR.getCode()));
                    } catch (Exception descendEx) {
                        descendEx.printStackTrace();
                    }
                }

                return;
            }

            try {
                mSubscriberListener.onError(e);
            } catch (Exception descendEx) {
                descendEx.printStackTrace();
            }
        } catch (Exception ex) {
            // Any exception thrown by the steps above is printed and handed to the listener as the
            // error.
            ex.printStackTrace();
            try {
                mSubscriberListener.onError(ex);
            } catch (Exception descendEx) {
                descendEx.printStackTrace();
            }
        }
        // Reached only by the fall-through path and the outer catch; every early return above
        // skips it.
        mSubscriberListener.onCompleted();
    }

    @Override
    public void onComplete() {
        dismissProgressDialog();
        mSubscriberListener.onCompleted();
        // Releasing and nulling the manager turns later dialog calls, from onCancel or the
        // setters, into no-ops.
        if (mProgressDialogManager != null) {
            mProgressDialogManager.release();
            mProgressDialogManager = null;
        }

    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Stored before the dialog shows, so a cancel made while the request runs can already
        // dispose it.
        this.disposable = disposable;
        if (showProgress) {
            showProgressDialog();
        }
        if (mSubscriberListener != null)
            mSubscriberListener.onSubscribe(disposable);
    }

    @Override
    public void onNext(T object) {
        // The first item closes the dialog; later items find it hidden, so the call does nothing.
        dismissProgressDialog();
        if (mSubscriberListener != null) {
            // An exception thrown by the listener is only printed, so it does not travel back into
            // the stream.
            try {
                mSubscriberListener.onNext(object);
            } catch (Exception descendEx) {
                descendEx.printStackTrace();
            }
        }
    }


    /**
     * 对话框关闭时执行
     *
     * @param dialogInterface
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Runs on any dismissal of the dialog. Nulling the disposable stops onCancel and this
        // method from disposing twice. Dismissals made by this subscriber or after a cancel are
        // skipped, since those paths report on their own.
        if (dismissHandled) {
            return;
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        // Reports the dismissal to the listener as completion, not as an error.
        mSubscriberListener.onCompleted();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Set first because an Android Dialog that is cancelled is also dismissed, and that
        // onDismiss must then return without reporting.
        dismissHandled = true;
        if (disposable != null && !disposable.isDisposed()) {
            // After disposal the request's results no longer reach this subscriber.
            disposable.dispose();
            disposable = null;
        }
        // Closes the dialog only if the manager still reports it as shown.
        dismissProgressDialog();
        if (mSubscriberListener != null) {
            mSubscriberListener.onCompleted();
        }

        if (mProgressDialogManager != null) {
            mProgressDialogManager.release();

        }

        // Later dialog calls then find no manager.
        mProgressDialogManager = null;
    }


}
