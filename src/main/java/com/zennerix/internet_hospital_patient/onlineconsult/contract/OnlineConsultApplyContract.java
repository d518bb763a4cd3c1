/*
 * Supports a stepped consult application: the view can show a triage fragment and move its host
 * one step forward or back. The presenter declares nothing of its own. The model creates an order
 * from a request body and returns an RxJava Observable of the order detail.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqAutoConsultApplyBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResConsultOrderDetailBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import io.reactivex.Observable;

public interface OnlineConsultApplyContract {
    interface Presenter extends IBasePresenter{

    }

    interface Model extends IRepoModel{
        Observable<ResConsultOrderDetailBean> autoCreateOrder(ReqAutoConsultApplyBean body);
    }

    interface View extends IBaseView{
        void showTriageFragment();
        void hostNextStep();
        void hostPreviousStep();
    }
}
