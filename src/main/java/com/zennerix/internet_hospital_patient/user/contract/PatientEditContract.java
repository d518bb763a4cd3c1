/*
 * Defines loading, saving and deleting one patient: the Presenter loads detail by id, saves a
 * request bean for an id, and deletes, while the View receives the detail bean and, after saving,
 * a patient list-item bean.
 */
package com.zennerix.internet_hospital_patient.user.contract;

import com.zennerix.internet_hospital_patient.common.repo.userbean.ReqUpdatePatientInfoBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientInfoBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

public interface PatientEditContract {

    interface View extends IBaseView {
        void setData(ResPatientInfoBean.DataBean data);
        void onSaveSucceed(ResPatientListBean.DataBean data);
    }

    interface Presenter extends IBasePresenter {
        void loadPatientDetailById(int id);
        void save(ReqUpdatePatientInfoBean data, int id);
        /**
         * Takes no id, unlike the load and save actions.
         */
        void deletePatient();
    }

}
