/*
 * Defines password reset: the Presenter fetches a picture verification, sends an SMS code and
 * submits the change, and each action maps to a Model method returning an RxJava Observable. The
 * View gets the picture string and one success flag at the end.
 */
package com.zennerix.internet_hospital_patient.user.contract;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;
import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResPicVerifyBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResGetVerifyBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import io.reactivex.Observable;

public interface ResetPwdContract {

    interface View extends IBaseView {
        void updatePicVerify(String picVerify);
        void onFinish(boolean success);
    }

    interface Presenter extends IBasePresenter{

        void getPicVerify();

        /**
         * The Presenter calls this doChange while the Model calls it resetPassword; both take
         * mobile, pwd, verifypwd and verify in that order.
         */
        void doChange(String mobile, String pwd, String verifypwd, String verify);

        void sendCode(String phoneNo);
    }

    interface Model extends IRepoModel{
        Observable<ResPicVerifyBean> getPicVerify();

        Observable<BaseApiEntity> resetPassword(String mobile, String pwd, String verifypwd,  String verify);

        Observable<ResGetVerifyBean> sendSmsCode(String phoneNo);

        void clearAccountInfo();
    }
}
