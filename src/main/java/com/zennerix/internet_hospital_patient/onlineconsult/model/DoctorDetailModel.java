/*
 * Follows and unfollows a doctor for the doctor detail screen. Both methods wrap the doctor id in
 * a new request bean and pass it to the consult service. They return that service's observable for
 * the caller to subscribe to and handle.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.model;

import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqConcernDoctorBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResConcernDoctorBean;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.DoctorDetailContract;

import io.reactivex.Observable;

public class DoctorDetailModel extends MvpModel implements DoctorDetailContract.Model {

    @Override
    public Observable<ResConcernDoctorBean> concernDoctor(long doctor_id) {
        ReqConcernDoctorBean reqConcernDoctorBean = new ReqConcernDoctorBean();
        reqConcernDoctorBean.setDoctor_id(doctor_id);
        return getConsultService().concernDoctor(reqConcernDoctorBean);
    }

    @Override
    public Observable<ResConcernDoctorBean> cancelConcernDoctor(long doctor_id) {
        ReqConcernDoctorBean reqConcernDoctorBean = new ReqConcernDoctorBean();
        reqConcernDoctorBean.setDoctor_id(doctor_id);
        return getConsultService().cancelConcernDoctor(reqConcernDoctorBean);
    }

}
