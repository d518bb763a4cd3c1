/*
 * Sets out the presenter, model and view roles for a city list. The model returns an RxJava
 * Observable of the city list response, and the view receives that response's data entries as a
 * list through setCityList.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResCityListBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import io.reactivex.Observable;

import java.util.List;

public interface CityListFragmentContract {
    interface Presenter extends IBasePresenter {
        void checkLoadData();
    }

    interface Model extends IRepoModel {
        Observable<ResCityListBean> getCityList();
    }

    interface View extends IBaseView {
        void setCityList(List<ResCityListBean.DataBean> list);
    }

}
