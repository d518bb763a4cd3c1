/*
 * Fetches tab titles for an int department id: presenter and model both name the method
 * getTableTitle, the model returns an RxJava Observable of the tab title bean, and
 * showDepartmentTitle takes no arguments.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.home.bean.HomeTabTitleBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import io.reactivex.Observable;

public interface OnlineConsultDoctorListContract {
    interface Presenter extends IBasePresenter{
        void getTableTitle(int departmentId);
    }

    interface Model extends IRepoModel {
        Observable<HomeTabTitleBean> getTableTitle(int departmentId);
    }

    interface View extends IBaseView{
        void showDepartmentTitle();
    }
}
