/*
 * Supplies the consultation home screen with the consultation price and with pages of questions,
 * each as a consult service Observable.
 */
package com.zennerix.internet_hospital_patient.advisoryplatform.model;

import com.zennerix.internet_hospital_patient.advisoryplatform.contract.AdvisoryPlatformIndexContract;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResAdvisoryPriceBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResQuestionListBean;

import io.reactivex.Observable;

public class AdvisoryPlatformIndexModel extends MvpModel implements AdvisoryPlatformIndexContract.Model {


    @Override
    public Observable<ResQuestionListBean> getQuestionList(int page) {
        // The first three arguments are null here, where QuestionListModel passes true and a date
        // range; the page size is fixed at 10.
        return getConsultService().getQuestionList(null, null, null, page, 10);
    }

    @Override
    public Observable<ResAdvisoryPriceBean> getAdvisoryPrice() {
        return getConsultService().getAdvisoryPrice();
    }


}
