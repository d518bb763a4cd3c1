/*
 * Defines the launch screen roles. The view can open the main screen, the login screen or phone
 * binding, or receive a login-check result. The presenter only checks login, and the model reads
 * and clears the stored token and saves user configuration data.
 */
package com.zennerix.internet_hospital_patient.home.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResUserConfigBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

public interface WelcomeContract {
    interface View extends IBaseView {
        void startMain();

        void startLogin();

        void jumpToBindPhone();

        void onCheckLoginResult(boolean isLogin);
    }

    interface Presenter extends IBasePresenter {
        void checkLogin();

    }

    interface Model extends IRepoModel {
        String getToken();

        void saveUserInfo(ResUserConfigBean.DataBean dataBean);
        void clearToken();
    }
}
