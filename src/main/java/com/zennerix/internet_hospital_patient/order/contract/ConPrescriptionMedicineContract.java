/*
 * Declares the view and presenter roles for reviewing a prescription's medicines before placing an
 * order, covering detail display, reload, purchase errors and a locked-drug prompt.
 */
package com.zennerix.internet_hospital_patient.order.contract;

import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqPrescriptionPlaceOrderBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPrescriptionPreviewDetailBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

public interface ConPrescriptionMedicineContract {

    /**
     * No Model interface is declared here; getDetailOrder sits on the view, so a reload is started
     * from the view side rather than the presenter.
     */
    interface View extends IBaseView {

        /**
         * 设置处方详情
         */
        void setDetailData(ResPrescriptionPreviewDetailBean dataBean);

        /**
         * 重新获取数据
         */
        void getDetailOrder();

        /**
         * 展示购买失败信息
         */
        void showPurchaseErrorInfo();

        /**
         * 展示锁定药品弹窗
         */
        void showRepeatDialog(int count);
    }

    /**
     * placeOrder takes the whole request bean, while checkDrugsPrice takes a prescription id
     * rather than the order id passed to loadOrderPreviewById.
     */
    interface Presenter extends IBasePresenter {

        /**
         * 初始化数据
         * @param order_id 处方订单id
         */
        void loadOrderPreviewById(int order_id);

        /**
         * 下单结算请求
         */
        void placeOrder(ReqPrescriptionPlaceOrderBean bean);

        /**
         * 核对处方
         */
        void checkDrugsPrice(int prescriptionId);
    }
}
