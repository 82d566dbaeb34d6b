/*
 * Callbacks that ProgressSubscriber forwards RxJava events to, after its own error mapping.
 */
package com.valsavan.base.api.subscriber;

import io.reactivex.disposables.Disposable;

public interface SubscriberListener<T> {

    void onNext(T t);

    void onCompleted();

    void onError(Throwable e);

    void onSubscribe(Disposable d);
}
