/*
 * Defines the department selection exchange: the presenter exposes a single checkLoadData entry
 * point, and the view receives department entries through setDepartmentList. No model role is
 * declared here.
 */
package com.zennerix.internet_hospital_patient.appointment.contract;

import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDepartmentListBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import java.util.List;

public interface SelectDepartmentContract {
    interface Presenter extends IBasePresenter {
        void checkLoadData();

    }

    interface View extends IBaseView {
        void setDepartmentList(List<ResDepartmentListBean.DataBean> data);
    }
}
