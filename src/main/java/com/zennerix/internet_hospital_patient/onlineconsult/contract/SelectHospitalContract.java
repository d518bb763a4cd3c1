/*
 * Searches hospitals by name: the presenter takes a hospital name, the model's matching method
 * takes a String and returns an RxJava Observable of the response, and the view receives its data
 * entries as a list.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResSelectHospitalBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import io.reactivex.Observable;

import java.util.List;

public interface SelectHospitalContract {
    interface Presenter extends IBasePresenter{
        void getSelectHospital(String hospitalName);
    }

    interface Model extends IRepoModel{
        Observable<ResSelectHospitalBean> getSelectHospital(String res);
    }

    interface View extends IBaseView{
        void showSelectHospital(List<ResSelectHospitalBean.DataBean> data);
    }
}
