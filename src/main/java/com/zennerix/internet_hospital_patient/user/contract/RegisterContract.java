/*
 * Defines registration with a mobile number, SMS verification code and password, which the Model
 * sends as an RxJava Observable of ResRegister. The View has a success callback and a separate one
 * for a failed automatic login.
 */
package com.zennerix.internet_hospital_patient.user.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResRegister;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import io.reactivex.Observable;

public interface RegisterContract {
    interface View extends IBaseView{
        void onRegisterSucceed();

        void onAutoLoginFail();
    }

    interface Presenter extends IBasePresenter{
        void doRegister(String mobile, String verifyCode, String pwd);

        void getVerify(String phoneNo);
    }

    interface Model extends IRepoModel{
        Observable<ResRegister> register(String mobile, String verifyCode, String pwd);
    }
}
