/*
 * Lets a new user choose between logging in and registering. A tap on either bound button records
 * the choice, opens LoginActivity or RegisterActivity, and finishes this activity, so Back does
 * not return to the guide.
 */
package com.zennerix.internet_hospital_patient.home.view;

import android.content.Intent;
import android.view.View;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.home.contract.UserGuideContract;
import com.zennerix.internet_hospital_patient.home.presenter.UserGuidePresenter;
import com.zennerix.internet_hospital_patient.user.view.LoginActivity;
import com.zennerix.internet_hospital_patient.user.view.RegisterActivity;

import io.reactivex.observers.DisposableObserver;

public class UserGuideActivity extends MVPActivityImpl<UserGuideContract.Presenter> implements UserGuideContract.View {

    @Override
    protected UserGuideContract.Presenter createPresenter() {
        return new UserGuidePresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_guide;
    }

    private DisposableObserver subscription;

    private void doNext() {
        // A type of 1 opens login; any other value, including the default 0, opens registration.
        if (mUseType == 1) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            startActivity(new Intent(getActivity(), RegisterActivity.class));
        }
        finish();
    }

    private int mUseType;

    /**
     * Reached only through the view binding. An id other than the two buttons leaves mUseType
     * unchanged, but doNext still runs.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                mUseType = 1;
                break;
            case R.id.btn_register:
                mUseType = 2;
                break;
        }
        doNext();
    }
}
