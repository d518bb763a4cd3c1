/*
 * Links a consult order list view to a presenter that pays for orders, cancels them, refreshes the
 * list and loads more. Refresh and load-more failures each have their own view callback.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.contract;

import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResConsultOrderListBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import java.util.List;

public interface ConsultListFragmentContract {
    interface Presenter extends IBasePresenter{
        void orderPay(String payChanel, int szhPayType, int orderId, int orderType);

        void cancelOrder(int orderId);

        void consultListLoadMore();

        void consultListRefresh(int orderStatus);
    }

    interface View extends IBaseView{
        void refresh();
        void setLoadMoreFail();
        /**
         * Passes orderStatus back with the rows, so the view can match them to the status given to
         * consultListRefresh.
         */
        void setData(List<ResConsultOrderListBean.DataBean> data,int orderStatus,int type);
        void refreshFail();
    }
}
