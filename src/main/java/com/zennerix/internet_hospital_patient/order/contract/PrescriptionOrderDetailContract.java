/*
 * Declares the view and presenter roles for a prescription order detail screen, with a countdown
 * refresh, price-change and repeat prompts, and payment, refund, rebuy, confirm and logistics
 * actions.
 */
package com.zennerix.internet_hospital_patient.order.contract;

import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPrescriptionOrderDetailBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

public interface PrescriptionOrderDetailContract {

    interface View extends IBaseView {
        void refresh(long countDownTimer);

        void setData(ResPrescriptionOrderDetailBean.DataBean data);

        void showPriceChangeDialog();

        void showErrorView();

        void showRepeatDialog(int pass);
    }

    /**
     * Every action except loadDetailById and refundOrder takes no arguments, so each acts on the
     * order the presenter holds.
     */
    interface Presenter extends IBasePresenter {
        void loadDetailById(int orderId);

        void cancelOrder();

        void pay();

        void refundOrder(int orderId, int disAgreementId);

        void buyAgain();

        void confirmOrder();

        void jumpToLogistic();
    }


}
