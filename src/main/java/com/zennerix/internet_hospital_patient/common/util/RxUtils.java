/*
 * Supplies a reusable transformer that, applied with compose, subscribes the upstream on the io
 * scheduler and delivers every emission, error and completion on the Android main thread.
 */
package com.zennerix.internet_hospital_patient.common.util;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Shared Rx transformers.
 */
public class RxUtils {

    /** Work on the io scheduler, results on the main thread. */
    public static <T> ObservableTransformer<T, T> io2Main() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn sets where the source runs wherever it is placed, while observeOn
                // switches threads only for the steps after it.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
