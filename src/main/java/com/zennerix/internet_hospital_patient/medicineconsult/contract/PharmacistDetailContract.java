/*
 * Contract for a doctor detail screen. getDoctorDetailById loads one doctor for setDoctorDetail,
 * and concern takes no id. The view has separate callbacks for a concern result, a
 * cancelled-concern result, a not-found error and a network error.
 */
package com.zennerix.internet_hospital_patient.medicineconsult.contract;

import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDoctorDetailBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

/**
 * 医生详情
 */
public interface PharmacistDetailContract {

    interface View extends IBaseView {

        void setDoctorDetail(ResDoctorDetailBean.DataBean doctorDetail);

        void showCancelConcernResult();

        void showConcernResult();

        void showDoctorNotFoundErr();

        void showNetworkErr();
    }

    interface Presenter extends IBasePresenter {

        void getDoctorDetailById(long doctorId);

        void concern();
    }
}
