/*
 * Covers three ways to sign in: mobile and password, phone and SMS code, and a WeChat auth code;
 * the first two also carry an image code. The Model returns both logins and the picture
 * verification as RxJava Observables, and it has methods to save the token, user config and
 * account. The View shows an error string or a new picture verification.
 */
package com.zennerix.internet_hospital_patient.user.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResPicVerifyBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResLoginBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResUserConfigBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import io.reactivex.Observable;

/**
 * Description: 登陆页面 Contract
 */
public interface LoginContract {
    interface View extends IBaseView{
        void showLoginError(String error);

        void updatePicVerify(String picVerify);
    }

    interface Presenter extends IBasePresenter{
        /**
         * The remember flag appears only here; no Model method takes it.
         */
        void login(String mobile, String pwd, String imgCode, boolean remember);

        void loginByVerify(String phoneNo, String smsCode, String imgCode);

        void getPicVerify();

        void getVerify(String phoneNo);

        void loginByWeChat(String authCode);
    }

    interface Model extends IRepoModel{
        Observable<ResLoginBean> loginByPwd(String mobile, String pwd, String imgCode);
        Observable<ResLoginBean> loginByPhone(String phoneNo, String smsCode, String imgCode);

        Observable<ResPicVerifyBean> getPicVerify();

        void saveToken(String token);

        void saveUserInfo(ResUserConfigBean.DataBean data);

        void saveAccount(String account);
    }
}
