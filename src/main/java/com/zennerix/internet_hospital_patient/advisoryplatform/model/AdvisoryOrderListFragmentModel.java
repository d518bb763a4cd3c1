/*
 * Fetches pages of advisory orders and cancels single orders through the consult service inherited
 * from MvpModel, returning each service Observable as is for the caller to subscribe to.
 */
package com.zennerix.internet_hospital_patient.advisoryplatform.model;

import com.zennerix.internet_hospital_patient.advisoryplatform.contract.AdvisoryOrderListFragmentContract;
import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqCancelAdvisoryPlatformOrderBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResAdvisoryOrderListBean;

import io.reactivex.Observable;

public class AdvisoryOrderListFragmentModel extends MvpModel implements AdvisoryOrderListFragmentContract.Model {

    @Override
    public Observable<ResAdvisoryOrderListBean> getOrderList(Integer status, int page) {
        // The page size is fixed at 10 here, and status is passed through unchanged, null
        // included.
        return getConsultService().getAdvisoryOrderList(status, page, 10);
    }

    @Override
    public Observable<BaseApiEntity> cancelOrder(int orderId) {
        // The service call takes a bean, so the id is wrapped in a new one for each cancel.
        ReqCancelAdvisoryPlatformOrderBean bean = new ReqCancelAdvisoryPlatformOrderBean();
        bean.setOrder_id(orderId);
        return getConsultService().cancelAdvisoryPlatformOrder(bean);
    }
}
