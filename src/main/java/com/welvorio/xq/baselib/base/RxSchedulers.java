/*
 * Gives a transformer to pass to compose, so that a request runs on RxJava's io pool and its
 * results, errors included, reach the main thread.
 */
package com.welvorio.xq.baselib.base;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request off the main thread and delivers its result on it.
 */
public class RxSchedulers {
    public static <T> ObservableTransformer<T, T> compose(Context context) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn moves the work itself, while observeOn only moves delivery, so an
                // observer can touch views and toasts.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
