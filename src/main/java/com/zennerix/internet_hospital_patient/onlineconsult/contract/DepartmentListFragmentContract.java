/*
 * A department list view asks its presenter to load entries through checkLoadData and gets them
 * back in setDepartmentList; no model role is declared.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.contract;

import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDepartmentListBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import java.util.List;

public interface DepartmentListFragmentContract {
    interface Presenter extends IBasePresenter {
        void checkLoadData();
    }

    interface View extends IBaseView {
        void setDepartmentList(List<ResDepartmentListBean.DataBean> list);
    }

}
