/*
 * Validates and submits free-text feedback, then closes the screen on success. The text is
 * stripped of spaces and checked for emptiness and a minimum length. The stripped version is then
 * sent through LoginApi.complaint. The reply is unwrapped by LogisStatusFunc on the IO scheduler
 * and handled on the main thread, where success shows a toast and finishes the activity.
 */
package com.eldetix.driver.ui.presenter;

import android.text.TextUtils;

import com.eldetix.driver.R;
import com.eldetix.driver.ui.view.FeedbackView;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.LoginApi;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.network.Network;
import com.valsavan.base.api.subscriber.ProgressSubscriber;
import com.valsavan.base.api.subscriber.SubscriberListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FeedbackPresenter extends BasePresenter<FeedbackView, BaseActivity>{
    /**
     * s must be non-null, since replaceAll is called on it directly. Only the space character is
     * removed, so tabs and line breaks still count toward the length.
     */
    public void complaint(String s) {
        if(TextUtils.isEmpty(s.replaceAll(" ",""))) {
            mView.showToast(R.string.feedback_hint1);
            return;
        }
        // The length test runs on the stripped text. "a b c d" becomes "abcd", four characters,
        // and is rejected with feedback_hint2, while "ab cde" becomes "abcde" and passes.
        if (s.replaceAll(" ","").length() < 5) {
            mView.showToast(R.string.feedback_hint2);
            return;
        }
        // The server receives the text with every space removed, not the text as typed.
        Network.createService(LoginApi.class)
                .complaint(s.replaceAll(" ",""))
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String s) {
                        mView.showToast(R.string.feedback_msg_upload_success);
                        // The toast is shown before finish, so it appears as the feedback screen
                        // closes after the upload is accepted.
                        mActivity.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) return;
                        // The server's message is preferred. feedback_msg_upload_failure covers
                        // both a message-less server error and any other exception.
                        if (e instanceof LogisApiException) {
                            LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                mView.showToast(R.string.feedback_msg_upload_failure);
                            }
                        } else {
                            mView.showToast(R.string.feedback_msg_upload_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity).setCanceledOnTouchOutside(false));
    }
}
