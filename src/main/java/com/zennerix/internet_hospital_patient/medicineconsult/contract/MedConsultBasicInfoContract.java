/*
 * Contract for picking a patient: loadPatientList fetches the user's patient list and hands it to
 * setBasicData along with the same selectId it was given.
 */
package com.zennerix.internet_hospital_patient.medicineconsult.contract;

import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import java.util.List;

/**
 * 选择/新增就诊人
 */
public interface MedConsultBasicInfoContract {

    interface View extends IBaseView {

        void setBasicData(List<ResPatientListBean.DataBean> patientList, long selectId);
    }

    interface Presenter extends IBasePresenter {
        void loadPatientList(long selectId);
    }
}
