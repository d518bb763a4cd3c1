/*
 * Fetches pages of questions filtered by a date range from the consult service.
 */
package com.zennerix.internet_hospital_patient.advisoryplatform.model;

import com.zennerix.internet_hospital_patient.advisoryplatform.contract.QuestionListContract;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResQuestionListBean;

import io.reactivex.Observable;

public class QuestionListModel extends MvpModel implements QuestionListContract.Model {

    @Override
    public Observable<ResQuestionListBean> getQuestionList(String sDate, String eDate, int page) {
        // The first argument is true here but null in AdvisoryPlatformIndexModel, and the page
        // size is fixed at 10.
        return getConsultService().getQuestionList(true, sDate, eDate, page, 10);
    }
}
