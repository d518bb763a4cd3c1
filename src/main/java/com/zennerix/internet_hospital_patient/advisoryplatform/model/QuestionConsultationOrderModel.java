/*
 * Serves question consultation orders one at a time, fetching an order's details or cancelling it
 * through the consult service. It implements a contract from the order package rather than from
 * this one.
 */
package com.zennerix.internet_hospital_patient.advisoryplatform.model;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqCancelAdvisoryPlatformOrderBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResAdvisoryPlatformOrderDetailBean;
import com.zennerix.internet_hospital_patient.order.contract.QuestionConsultationOrder;

import io.reactivex.Observable;

public class QuestionConsultationOrderModel extends MvpModel implements QuestionConsultationOrder.Model {

    @Override
    public Observable<ResAdvisoryPlatformOrderDetailBean> getAdvisoryPlatformOrderDetail(int orderId) {
        return getConsultService().getAdvisoryPlatformOrderDetai(orderId);
    }

    @Override
    public Observable<BaseApiEntity> cancelOrder(int orderId) {
        // This builds the same request bean as AdvisoryOrderListFragmentModel, so both cancel
        // paths call the same service method.
        ReqCancelAdvisoryPlatformOrderBean bean = new ReqCancelAdvisoryPlatformOrderBean();
        bean.setOrder_id(orderId);
        return getConsultService().cancelAdvisoryPlatformOrder(bean);
    }
}
