/*
 * Defines the two sides of a screen that shows one evaluation: the presenter loads it by id and
 * gives the detail bean to the view.
 */
package com.zennerix.internet_hospital_patient.evaluation.contract;

import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResEvaluationDetailBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

public interface EvaluationDetailContract {

    interface View extends IBaseView {

        void setData(ResEvaluationDetailBean.DataBean detail);
    }

    interface Presenter extends IBasePresenter {
        /**
         * Expected to fetch the record for id and deliver it through View.setData.
         */
        void loadDetail(int id);
    }
}
