/*
 * Defines the view and presenter pair for the basic-information step of a chronic-disease
 * application: the presenter loads patients, and the view receives them together with a
 * preselected patient id.
 */
package com.zennerix.internet_hospital_patient.chronicdisease.contract;

import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import java.util.List;

public interface ChronicApplyBasicInfoContract {
    interface View extends IBaseView {
        void setBasicData(List<ResPatientListBean.DataBean> patients, long selectedPatientId);
    }

    interface Presenter extends IBasePresenter {
        void loadPatientList(long nowPatiendId);
    }
}
