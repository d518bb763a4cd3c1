/*
 * Loads one doctor's detail by id and toggles following that doctor. The view has setDoctorDetail
 * plus separate network and not-found error callbacks. concern takes no arguments, while the
 * model's concernDoctor and cancelConcernDoctor each need a long id and return an Observable, and
 * each outcome has its own view callback.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResConcernDoctorBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDoctorDetailBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import io.reactivex.Observable;

public interface DoctorDetailContract {
    interface Presenter extends IBasePresenter {
        void getDoctorDetailById(long doctorId);
        void concern();
    }

    interface Model extends IRepoModel {
        Observable<ResConcernDoctorBean> concernDoctor(long id);
        Observable<ResConcernDoctorBean> cancelConcernDoctor(long id);
    }

    interface View extends IBaseView {
        void showNetworkErr();
        void showDoctorNotFoundErr();

        void setDoctorDetail(ResDoctorDetailBean.DataBean doctorDetail);
        void showConcernResult();
        void showCancelConcernResult();
        void showTag();
    }
}
