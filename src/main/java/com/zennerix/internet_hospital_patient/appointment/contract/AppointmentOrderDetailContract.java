/*
 * Defines the order detail exchange: the presenter loads one order by id or cancels it, and the
 * view receives the detail data or is told to show an error state.
 */
package com.zennerix.internet_hospital_patient.appointment.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResAppointmentOrderDetailBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

public interface AppointmentOrderDetailContract {
    interface View extends IBaseView {
        void setDetailData(ResAppointmentOrderDetailBean.DataBean data);
        void showErrorView();
    }

    interface Presenter extends IBasePresenter {
        void loadDetailById(int orderId);
        /**
         * Takes no id. The shown presenter cancels the id remembered from the last loadDetailById
         * call, so a load must come first.
         */
        void cancelOrder();
    }

    interface Model extends IRepoModel{

    }
}
