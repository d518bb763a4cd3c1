/*
 * Defines the exchange for a paged appointment list filtered by status. The presenter can refresh,
 * load the next page or cancel an order, and the view gets results with separate failure callbacks
 * for refresh and for load-more.
 */
package com.zennerix.internet_hospital_patient.appointment.contract;

import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResAppointmentListBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import java.util.List;

public interface AppointmentListFragmentContract {
    interface View extends IBaseView {
        /**
         * page is the page these items belong to, and total is the page count reported by the
         * server.
         */
        void setList(List<ResAppointmentListBean.DataBean> result,int page,int total);
        void setRefreshFail();
        void setLoadMoreFail();
        void refresh();
    }

    interface Presenter extends IBasePresenter {
        void refresh(int status);
        void loadMore();
        void cancelOrder(int orderId);
    }

}
