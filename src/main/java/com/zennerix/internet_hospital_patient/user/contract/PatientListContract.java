/*
 * Defines a patient list that the Presenter refreshes and the View shows or reports as failed,
 * plus an action that takes clinic, doctor and patient ids as longs.
 */
package com.zennerix.internet_hospital_patient.user.contract;

import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import java.util.List;

public interface PatientListContract {

    interface View extends IBaseView{
        void setData(List<ResPatientListBean.DataBean> data);
        void setLoadFail();
    }

    interface Presenter extends IBasePresenter{
        void refresh();

        void useFreeClinic(long clinicId, long doctorId, long patientId);
    }

}
