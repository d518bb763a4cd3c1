/*
 * Backs the order confirmation step. It fetches the consultation price from the consult service
 * and the patient list from the user service, and it submits the question order to the consult
 * service. Each call returns its Observable for the presenter to subscribe to.
 */
package com.zennerix.internet_hospital_patient.advisoryplatform.model;

import com.zennerix.internet_hospital_patient.advisoryplatform.contract.ConfirmationQuestionConsultationContract;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqInitiateQuestionBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResAdvisoryPriceBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResInitiateQuestionBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;

import io.reactivex.Observable;

public class ConfirmationQuestionConsultationModel extends MvpModel implements ConfirmationQuestionConsultationContract.Model {

    @Override
    public Observable<ResPatientListBean> getPatientList() {
        return getUserService().getPatientList();
    }

    @Override
    public Observable<ResInitiateQuestionBean> submitOrder(ReqInitiateQuestionBean bean) {
        // No checks are made here; the bean is passed straight to the service.
        return getConsultService().submitQuestion(bean);
    }

    @Override
    public Observable<ResAdvisoryPriceBean> getAdvisoryPrice() {
        return getConsultService().getAdvisoryPrice();
    }
}
