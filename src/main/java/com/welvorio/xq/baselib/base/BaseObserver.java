/*
 * An RxJava observer that leaves subscription and completion unhandled.
 */
package com.welvorio.xq.baselib.base;

import com.veltera.baseim.BaseApplication;
import com.veltera.baseim.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands each result to onHandleSuccess and tells a failure to the user by a toast.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onHandleSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // A toast needs a looper thread, so use this with RxSchedulers.compose, which delivers
        // errors on the main thread. A Retrofit HTTP error's message carries its status code.
        ToastUtils.showShort(BaseApplication.getInstance(), e.getMessage());
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onHandleSuccess(T t);
}
