/*
 * Declares the roles for choosing a department: the presenter's loadData fetches departments for
 * the view's setDepartmentData, and the model declares nothing beyond IRepoModel.
 */
package com.zennerix.internet_hospital_patient.advisoryplatform.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDepartmentListBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import java.util.List;

public interface QuestionDepartmentFragmentContract {

    //View
    interface View extends IBaseView {

        void setDepartmentData(List<ResDepartmentListBean.DataBean> data);
    }

    //Model
    interface Model extends IRepoModel {

    }

    //Presenter
    interface Presenter extends IBasePresenter {

        void loadData();
    }

}
