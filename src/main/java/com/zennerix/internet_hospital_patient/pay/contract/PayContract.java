/*
 * Defines the MVP contract for the payment screen. The model returns RxJava streams for order
 * status and payment status, and the presenter checks orders, pays and reads payment status. The
 * view shows an expiry countdown, a dialog or the result page. PayModel and PayPresenter implement
 * the model and presenter sides.
 */
package com.zennerix.internet_hospital_patient.pay.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResOrderStatusBean;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResPayStatusBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import io.reactivex.Observable;

public interface PayContract {

    interface Model extends IRepoModel {
        /**
         * 获取订单状态
         */
        Observable<ResOrderStatusBean> getOrderStatus(int orderId, int orderType);
        /**
         * 获取订单支付状态
         */
        Observable<ResPayStatusBean> getPayStatus(int orderId, int service_type);

    }

    interface View extends IBaseView {

        /**
         * Receives the seconds left before the order expires; PayPresenter passes 1800 minus the
         * elapsed seconds, and that value can fall below zero.
         */
        void refresh(long time);

        void showDialog();

        /**
         * PayPresenter passes 1 when the order is paid and 2 while payment is in progress.
         */
        void jumpToResult(int type);
    }


    interface Presenter extends IBasePresenter {
        /**
         * 检查订单状态
         */
        void checkOrder(int orderId, int serviceType);
        /**
         * PayPresenter checks the prescription first and calls pay with the other three arguments
         * only if that check succeeds; on failure it shows the dialog.
         */
        void checkOrder2(int prescriptionId, int orderId, int serviceType, int payType);

        /**
         * 订单支付
         * @param orderId
         * @param serviceType
         */
        void pay(int orderId, int serviceType, int payType);
        /**
         * 检查支付状态
         * @param orderId
         * @param service_type
         */
        void checkPayStatus(int orderId, int service_type);

    }
}
