/*
 * Loads one registration detail by int id; loadDetailById returns void, so the view gets the data
 * through setDetailData and has showErrorView as its other outcome.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.contract;

import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPatientRegistrationDetail;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

public interface PatientRegistrationDetailContract {
    interface Presenter extends IBasePresenter {
        void loadDetailById(int id);
    }

    interface View extends IBaseView {
        void showErrorView();

        void setDetailData(ResPatientRegistrationDetail.DataBean data);
    }
}
