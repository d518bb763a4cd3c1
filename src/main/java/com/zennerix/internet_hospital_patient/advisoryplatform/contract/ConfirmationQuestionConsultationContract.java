/*
 * Declares the roles for confirming a question consultation before payment. The model fetches the
 * price and the patient list and submits the order, and the presenter passes these results to the
 * view, including the new order id on success. Unlike most contracts here, Model extends
 * IBaseModel rather than IRepoModel.
 */
package com.zennerix.internet_hospital_patient.advisoryplatform.contract;

import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqInitiateQuestionBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResAdvisoryPriceBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResInitiateQuestionBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;
import com.evnonor.framework.mvp.IBaseModel;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import io.reactivex.Observable;

public interface ConfirmationQuestionConsultationContract {
    //View
    interface View extends IBaseView {

        void setPrice(String price);

        void enablePay();

        void onSubmitSucceed(int orderId);

        void setPatientInfo(ResPatientListBean.DataBean info);

        void showPriceChangeDialog();
    }

    //Presenter
    interface Presenter extends IBasePresenter {

        void submitOrder();

        /**
         * The presenter's submitOrder takes no argument, while the model's submitOrder needs a
         * bean of this same type.
         */
        void loadNecData(ReqInitiateQuestionBean bean);
    }

    //Model
    interface Model extends IBaseModel {

        Observable<ResAdvisoryPriceBean> getAdvisoryPrice();

        Observable<ResPatientListBean> getPatientList();

        Observable<ResInitiateQuestionBean> submitOrder(ReqInitiateQuestionBean bean);

    }
}
