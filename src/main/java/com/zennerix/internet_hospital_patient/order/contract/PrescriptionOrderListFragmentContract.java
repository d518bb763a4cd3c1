/*
 * Declares the roles for a paged prescription order list with pull-to-refresh, load-more and
 * per-order cancel, confirm and refund actions.
 */
package com.zennerix.internet_hospital_patient.order.contract;

import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPrescriptionOrderListBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import java.util.List;

public interface PrescriptionOrderListFragmentContract {

    interface View extends IBaseView {
        void refresh();

        /**
         * Takes a page count and item count, not the page size used by the drugstore list.
         */
        void setDataList(List<ResPrescriptionOrderListBean.DataBean> dataBeanList, int pageCount, int dataCount);

        void setRefreshFail();

        void setLoadMoreFail();

        void showRepeatDialog(int pass);

        void showPriceChangeDialog();

    }

    interface Presenter extends IBasePresenter {
        /**
         * refresh takes an order id while loadMore takes none, so the page position for loadMore
         * must be kept by the presenter.
         */
        void refresh(int orderId);

        void loadMore();

        void cancelOrder(int orderId);

        void confirmOrder(int orderId);

        void refund(int orderId, int disAgreementId);


    }

}
