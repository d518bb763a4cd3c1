/*
 * Links a presenter to a fragment's lifetime rather than its view's. The presenter is made once in
 * onCreate, so it survives view re-creation; onCreateView runs again for each new view, so the
 * setup hooks and loadData run again too. getActivity() and getContext() come from Fragment; the
 * dialog and toast methods of IBaseView are left to concrete subclasses.
 */
package com.evnonor.framework.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evnonor.framework.base.BaseCompatFragment;

/**
 * MVP fragment: the presenter is created and attached in onCreate and detached in onDestroy.
 * Each inflated view is followed by initView(), initData(getArguments()) and the presenter's
 * loadData(getArguments()).
 */
public abstract class AbsMVPCompatFragment<P extends IBasePresenter> extends BaseCompatFragment implements IBaseView {

    protected P mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and binds first, so initView() can use the bound fields.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initView();
        initData(getArguments());
        if (mPresenter != null) {
            mPresenter.loadData(getArguments());
        }
        return view;
    }

    protected abstract P createPresenter();

    protected void initView() {
    }

    protected void initData(Bundle bundle) {
    }

    @Override
    public void startToActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // onDestroy comes after onDestroyView, so the view is already torn down when detachView
        // runs.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
