package com.zennerix.internet_hospital_patient.common.uploadFile;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of an upload: each emitted item is one finished upload (onUpLoadSuccess), an error
 * ends the batch (onUpLoadFail); onProgress gets 0-100 while a file is being sent.
 */
public abstract class FileUploadObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onUpLoadSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onUpLoadFail(e);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onUpLoadSuccess(T t);

    public abstract void onUpLoadFail(Throwable e);

    public abstract void onProgress(int progress);
}
