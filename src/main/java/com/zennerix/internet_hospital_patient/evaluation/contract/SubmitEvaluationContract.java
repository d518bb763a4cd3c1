/*
 * Defines the two sides of a screen that loads an evaluation by id and then submits a score and
 * text for it.
 */
package com.zennerix.internet_hospital_patient.evaluation.contract;

import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResEvaluationDetailBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

public interface SubmitEvaluationContract {

    interface View extends IBaseView {

        void setData(ResEvaluationDetailBean.DataBean detail);
    }

    interface Presenter extends IBasePresenter {
        void loadDetail(int id);

        /**
         * id names the record being rated, score is an int and evaluation is the written text.
         */
        void submit(int id, int score, String evaluation);
    }
}
