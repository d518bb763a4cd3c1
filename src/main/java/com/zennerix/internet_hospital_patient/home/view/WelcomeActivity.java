/*
 * Runs the launch screen and decides where the app goes next. On the first launch it shows a
 * privacy dialog: the right button starts the login check and the left button sends the user to
 * the guide. On later launches it runs the login check 100 ms after creation. The presenter
 * answers through onCheckLoginResult, which opens the guide, the main screen or login and then
 * starts AdActivity.
 */
package com.zennerix.internet_hospital_patient.home.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.SettingManager;
import com.zennerix.internet_hospital_patient.common.mvp.MVPActivityImpl;
import com.zennerix.internet_hospital_patient.home.contract.WelcomeContract;
import com.zennerix.internet_hospital_patient.home.presenter.WelcomePresenter;
import com.zennerix.internet_hospital_patient.permission.PrivacyDialog;
import com.zennerix.internet_hospital_patient.user.view.BindPhoneActivity;
import com.zennerix.internet_hospital_patient.user.view.LoginActivity;
import com.evnonor.framework.base.BaseDialogFragment;
import com.evnonor.framework.util.SharedPreUtil;

import io.reactivex.observers.DisposableObserver;

/**
 * 描述：app开屏页面，检查登录状态并跳转登录、引导等界面
 */
public class WelcomeActivity extends MVPActivityImpl<WelcomeContract.Presenter> implements WelcomeContract.View {

    private DisposableObserver subscription;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    private final String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paints the full-screen window's background white while the splash is shown.
        getWindow().getDecorView().setBackgroundColor(Color.WHITE);
        // The default of true makes a missing flag count as a first launch.
        if (SharedPreUtil.getBoolean(this, "isFirstTimeEnterTag", true)) {
            PrivacyDialog privacyDialog = new PrivacyDialog();
            privacyDialog.setDialogCallback(new BaseDialogFragment.BaseDialogCallback() {
                @Override
                public void buttonRight(View v) {
                    super.buttonRight(v);
                    // Accepting in the dialog continues with the same login check that later
                    // launches run.
                    mPresenter.checkLogin();
                }

                @Override
                public void buttonLeft(View v) {
                    super.buttonLeft(v);
                    startGuide();
                }
            });
            privacyDialog.show(getSupportFragmentManager(), PrivacyDialog.class.getSimpleName());
        } else {
            // Posted on the decor view so that onDestroy can cancel it through the same view.
            getWindow().getDecorView().postDelayed(runnable, 100);
        }

    }

    @Override
    public void startMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void startLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    protected WelcomeContract.Presenter createPresenter() {
        return new WelcomePresenter();
    }

    public void startGuide() {
        // Marks the user as guided before leaving, so the next onCheckLoginResult skips the guide.
        SettingManager.setIsGuided();
        startActivity(new Intent(this, UserGuideActivity.class));
        finish();
    }

    @Override
    public void jumpToBindPhone() {
        // Does not call finish, so this activity stays below BindPhoneActivity in the back stack.
        startActivity(new Intent(this, BindPhoneActivity.class));
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mPresenter.checkLogin();
        }
    };

    @Override
    public void onCheckLoginResult(boolean isLogin) {
        // The guide check comes first: a user who has not been guided goes to the guide even when
        // logged in.
        if (!SettingManager.isGuided()) {
            startGuide();
        } else if (isLogin) {
            startMain();
        } else {
            startLogin();
        }
        // Started after whichever screen was chosen, so it opens on top of that screen on every
        // result.
        startActivity(new Intent(this, AdActivity.class));
    }

    @Override
    protected void onDestroy() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        // Cancels a login check that is still pending if the activity is destroyed within the 100
        // ms delay.
        getWindow().getDecorView().removeCallbacks(runnable);
        super.onDestroy();
    }

}
