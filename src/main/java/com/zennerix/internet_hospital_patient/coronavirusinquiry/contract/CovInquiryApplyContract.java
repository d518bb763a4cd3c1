/*
 * Declares an MVP contract in which the presenter loads a patient list and the view receives it
 * along with the patient id the caller marked as selected; the model adds nothing to the
 * repository model.
 */
package com.zennerix.internet_hospital_patient.coronavirusinquiry.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import java.util.List;

public interface CovInquiryApplyContract {
    interface Model extends IRepoModel {
    }

    interface View extends IBaseView {

        void setBasicData(List<ResPatientListBean.DataBean> dataList, long selectedPatientId);
    }

    interface Presenter extends IBasePresenter {

        void loadPatientList(long selectedPatientId);

    }
}
