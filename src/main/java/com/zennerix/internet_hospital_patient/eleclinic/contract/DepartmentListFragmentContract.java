/*
 * Contract for a screen whose view receives a list of departments from its presenter, with
 * checkLoadData as the presenter's only added request.
 */
package com.zennerix.internet_hospital_patient.eleclinic.contract;

import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDepartmentListBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import java.util.List;

public interface DepartmentListFragmentContract {

    interface View extends IBaseView{

        void setDepartmentList(List<ResDepartmentListBean.DataBean> dataBeans);
    }

    interface Presenter extends IBasePresenter{

        void checkLoadData();
    }
}
