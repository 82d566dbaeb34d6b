/*
 * Presenter base that holds a view, its activity and the app context between attachView and
 * detachView. Subclasses put their Disposables and ProgressRequestBody objects into the two lists.
 * detachView then disposes or releases each one and nulls the references.
 */
package com.valsavan.base;

import android.content.Context;

import com.valsavan.base.api.subscriber.ProgressRequestBody;
import com.valsavan.base.app.App;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePresenter<V extends BaseView,A extends BaseActivity> {
    public V mView;//这里定义了一下变量
    public A mActivity;//这里定义了一下变量
    protected Context appContext;
    protected List<Disposable> disposables = new ArrayList<>();//定义动态网络请求数组
    protected List<ProgressRequestBody> requestBodies = new ArrayList<>();//定义动态监听事件数组

    public void attachView(V mView, A mActivity) {
        this.mView = mView;
        this.mActivity = mActivity;
        appContext = App.mContext;
    }

    /**
     * 避免内存泄漏
     */
    public void detachView() {
        // Null entries and already disposed subscriptions are skipped, and the rest are cancelled.
        for (Disposable disposable : disposables) {
            if (disposable != null) {
                if (!disposable.isDisposed())
                    disposable.dispose();
            }
        }
        for (ProgressRequestBody requestBody : requestBodies) {
            if (requestBody != null)
                requestBody.release();
        }
        this.mView = null;
        this.mActivity = null;
        this.appContext = null;
    }
}
