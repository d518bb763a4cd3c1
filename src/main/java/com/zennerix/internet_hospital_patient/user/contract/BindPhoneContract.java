/*
 * Describes binding a phone number using an SMS code and an image code. The Presenter has three
 * actions, and the Model mirrors two of them as RxJava Observables. The Model also has methods to
 * save the token, account and user info. The View gets the picture verification string or an error
 * text.
 */
package com.zennerix.internet_hospital_patient.user.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResPicVerifyBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResBindUserBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResUserConfigBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import io.reactivex.Observable;

public interface BindPhoneContract {

    interface View extends IBaseView{
        void showBindError(String error);

        void updatePicVerify(String picVerify);
    }

    interface Presenter extends IBasePresenter{
        void getPicVerify();
        void bindPhone(String phoneNo, String smsCode, String imgCode);

        /**
         * Has no matching Model method in this contract.
         */
        void getVerify(String phoneNo);
    }

    interface Model extends IRepoModel{
        Observable<ResPicVerifyBean> getPicVerify();

        Observable<ResBindUserBean> bindPhone(String phoneNo, String smsCode, String imgCode);

        void saveToken(String token);

        void saveUserInfo(ResBindUserBean.DataBean data);

        /**
         * Overload taking the user-config bean rather than the bind-response bean; Java picks
         * between the two by the argument's static type.
         */
        void saveUserInfo(ResUserConfigBean.DataBean data);

        void saveAccount(String phone);
    }

}
