/*
 * Base activity for screens that share a title view, a back button, a white status bar and a set
 * of Rx subscriptions. onCreate runs the parent's setup, then creates an MvpModel and wires the
 * back button. Subscriptions added through addSubscription are cleared when the activity is
 * destroyed.
 */
package com.zennerix.internet_hospital_patient.common.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.base.BaseActivity;
import com.evnonor.framework.util.StatusBarUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseCommonActivity extends BaseActivity {
    protected MvpModel mModel;
    private TextView mTitle;

    // Rxjava事件管理交给父类来处理
    protected CompositeDisposable mSubscriptions;
    protected Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mModel = new MvpModel();
        initView();
    }

    protected void setTitleText(CharSequence titleText) {
        // The title view is looked up on first use and cached. If the layout has no tv_title, the
        // text is dropped and the lookup is tried again on the next call.
        if(mTitle == null) {
            mTitle = findViewById(R.id.tv_title);
        }
        if(mTitle != null) {
            mTitle.setText(titleText);
        }
    }

    protected void setupBackBtn() {
        View back = findViewById(R.id.iv_back);
        if(back != null) {
            // The click first goes back and then reports the click to Sensors analytics.
            back.setOnClickListener(view -> {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }

    private void initView() {
        setupBackBtn();
    }

    @Override
    protected void configureStatusBar() {
        super.configureStatusBar();
        // This runs after the parent's status bar setup, so the white pure-colour bar replaces
        // whatever the parent set.
        StatusBarUtil.setStatusBarByPureColor(this, R.color.color_ffffff);
    }

    protected void addSubscription(Disposable disposable) {
        if (this.mSubscriptions == null) {
            mSubscriptions = new CompositeDisposable();
        }
        // Only the latest disposable is kept in this field, while every one added stays in the
        // composite until onDestroy.
        this.disposable = disposable;
        mSubscriptions.add(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every added disposable is removed here, and CompositeDisposable.clear also disposes
        // them.
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }
}
