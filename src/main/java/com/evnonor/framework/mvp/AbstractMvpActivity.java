/*
 * The activity form of the MVP screen. BaseActivity's onCreate sets the layout, binds the views
 * and registers on EventBus before the presenter exists, so initView() and the presenter can rely
 * on bound views. The activity answers the IBaseView accessors with itself.
 */
package com.evnonor.framework.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evnonor.framework.base.BaseActivity;

/**
 * MVP activity: after the layout is bound it creates and attaches the presenter, then calls
 * initView(), initData(getIntent()) and the presenter's loadData(getIntent()). The presenter is
 * detached in onDestroy.
 */
public abstract class AbstractMvpActivity<P extends IBasePresenter> extends BaseActivity implements IBaseView {

    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initView();
        initData(getIntent());
        if (mPresenter != null) {
            mPresenter.loadData(getIntent());
        }
    }

    protected abstract P createPresenter();

    protected void initView() {
    }

    protected void initData(Intent intent) {
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void startToActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy() unbinds the views and unregisters from EventBus first, so detachView
        // must not touch bound views.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
