/*
 * Defines the roles for a rotating advertisement. The presenter holds the current ad entry, loads
 * it, and records an ad by its id. The model sends that record as a request whose raw server
 * response comes back as an Observable.
 */
package com.zennerix.internet_hospital_patient.home.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResRotation;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResRawBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import io.reactivex.Observable;

public interface AdContract {

    /**
     * Empty, so the ad view needs nothing beyond what IBaseView declares.
     */
    interface View extends IBaseView {

    }

    interface Presenter extends IBasePresenter {

        ResRotation.DataBean getAdEntity();

        void getAd();

        void statisticsRotation(int advertiseId);
    }

    interface Model extends IRepoModel {

        Observable<ResRawBean> statisticsRotation(int advertiseId);
    }
}
