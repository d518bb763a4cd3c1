/*
 * Base presenter that keeps its view only between attachView and detachView and builds its model
 * once, in the constructor. Subscriptions registered through addSubscription all end at detach.
 */
package com.evnonor.framework.mvp;

import android.content.Intent;
import android.os.Bundle;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the view while attached and the model made by createModel(). Subscriptions added with
 * addSubscription are disposed when the view detaches.
 */
public abstract class BasePresenterImpl<V extends IBaseView, M extends IBaseModel> implements IBasePresenter {

    protected M mModel;
    private V mView;
    private CompositeDisposable mSubscriptions;

    public BasePresenterImpl() {
        // Called from within this constructor, before a subclass's field initializers run, so
        // createModel must not depend on them.
        mModel = createModel();
    }

    protected abstract M createModel();

    @SuppressWarnings("unchecked")
    @Override
    public void attachView(IBaseView view) {
        // The cast is unchecked; a view of the wrong type fails only where getView()'s result is
        // used as V.
        mView = (V) view;
    }

    @Override
    public void detachView() {
        if (mSubscriptions != null) {
            // clear() disposes every added subscription but keeps the container usable after a
            // later attach.
            mSubscriptions.clear();
        }
        mView = null;
    }

    @Override
    public void loadData(Intent intent) {
    }

    @Override
    public void loadData(Bundle bundle) {
    }

    public V getView() {
        // null before attach and after detach, so callers check it before use.
        return mView;
    }

    protected void addSubscription(Disposable disposable) {
        if (mSubscriptions == null) {
            mSubscriptions = new CompositeDisposable();
        }
        mSubscriptions.add(disposable);
    }
}
