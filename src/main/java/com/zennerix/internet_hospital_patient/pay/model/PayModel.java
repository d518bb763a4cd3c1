/*
 * Implements the payment model by forwarding both status queries to the common service with a
 * third argument of true. It returns the Observables unsubscribed, so the presenter chooses the
 * threads and owns the subscription.
 */
package com.zennerix.internet_hospital_patient.pay.model;

import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResOrderStatusBean;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResPayStatusBean;
import com.zennerix.internet_hospital_patient.pay.contract.PayContract;

import io.reactivex.Observable;

public class PayModel extends MvpModel implements PayContract.Model {
    @Override
    public Observable<ResOrderStatusBean> getOrderStatus(int orderId, int orderType) {
        // The orderType parameter goes in as the service's second argument, and PayPresenter
        // supplies its serviceType here.
        return getCommonService().getOrderStatusById(orderId, orderType, true);
    }

    @Override
    public Observable<ResPayStatusBean> getPayStatus(int orderId, int service_type) {
        return getCommonService().getPayStatusById(orderId, service_type, true);
    }
}
