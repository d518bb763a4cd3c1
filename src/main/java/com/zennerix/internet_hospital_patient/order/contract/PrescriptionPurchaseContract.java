/*
 * Declares the view and presenter roles for buying a prescription: the presenter loads a preview
 * by order id, checks the order and places it with an address, and the view shows the preview,
 * moves on to medicine choice or shows a repeat prompt.
 */
package com.zennerix.internet_hospital_patient.order.contract;

import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqPrescriptionPlaceOrderBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPrescriptionPreviewDetailBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

public interface PrescriptionPurchaseContract {

    /**
     * No Model interface is declared here, and setDetailData takes the nested DataBean, unlike the
     * medicine contract which takes the whole preview bean.
     */
    interface View extends IBaseView {

        /**
         * 跳转选药页面
         */
        void goPrescriptionMedicine();

        /**
         * 展示处方信息
         */
        void setDetailData(ResPrescriptionPreviewDetailBean.DataBean dataBean);

        /**
         * 开关互斥弹窗
         */
        void showRepeatDialog(int pass);

    }

    /**
     * placeOrder receives the address id as a string alongside the request bean, so the address is
     * not necessarily inside the bean.
     */
    interface Presenter extends IBasePresenter {

        /**
         * 初始化数据
         *
         * @param order_id 处方订单id
         */
        void loadOrderPreviewById(int order_id);

        /**
         * 下单结算请求
         *
         * @param addressId         地址id
         */
        void placeOrder(String addressId, ReqPrescriptionPlaceOrderBean prescriptionOrder);

        /**
         * 检验处方
         */
        void checkOrder(int orderId);
    }
}
