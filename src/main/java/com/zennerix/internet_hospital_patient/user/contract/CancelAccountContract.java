/*
 * Describes account cancellation in two Presenter steps: requesting an SMS code, which takes no
 * phone argument, and submitting a ReqCancelAccount. The Model returns both results as RxJava
 * Observables, and the View has one success callback per step.
 */
package com.zennerix.internet_hospital_patient.user.contract;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ReqCancelAccount;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResGetSmsCodeNoPhone;
import com.evnonor.framework.mvp.IBaseModel;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import io.reactivex.Observable;

public interface CancelAccountContract {
    /**
     * Extends IBaseModel rather than IRepoModel.
     */
    interface Model extends IBaseModel {
         Observable<BaseApiEntity> cancelAccount(ReqCancelAccount reqCancelAccount);
         Observable<ResGetSmsCodeNoPhone> getSmsCodeNoPhone();
    }

    interface View extends IBaseView {
        void showCancelAccountSuc();
        void showGetSmsCodeSuc();
    }

    interface Presenter extends IBasePresenter {
        void cancelAccount(ReqCancelAccount reqCancelAccount);
        void getSmsCode();
    }
}
