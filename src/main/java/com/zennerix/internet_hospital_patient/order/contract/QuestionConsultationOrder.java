/*
 * Declares the roles for a platform question order: the model fetches the order detail and cancels
 * by id as Observables, the presenter loads and cancels, and the view shows the detail or an
 * error.
 */
package com.zennerix.internet_hospital_patient.order.contract;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResAdvisoryPlatformOrderDetailBean;
import com.evnonor.framework.mvp.IBaseModel;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import io.reactivex.Observable;

public interface QuestionConsultationOrder {

    /**
     * Extends IBaseModel rather than IRepoModel, and cancelOrder returns the base response type
     * with no detail payload.
     */
    interface Model extends IBaseModel {
        Observable<ResAdvisoryPlatformOrderDetailBean> getAdvisoryPlatformOrderDetail(int advisoryPlatformOrderId);
        Observable<BaseApiEntity> cancelOrder(int orderId);
    }

    interface View extends IBaseView {
        void showErrorView();

        void setOrderData(ResAdvisoryPlatformOrderDetailBean.DataBean dataBean);
    }

    /**
     * cancelOrder takes no id here, though the model's cancelOrder needs one, so the presenter
     * must keep the loaded order id.
     */
    interface Presenter extends IBasePresenter {

        void loadOrderDetail(int advisoryPlatformOrderId);

        void jumpToQuestionDetail();

        /**
         * 取消订单
         */
        void cancelOrder();


    }
}
