/*
 * Declares the roles for an inquiry order detail screen that reuses the consultation detail bean;
 * the presenter loads one order by id and offers chat, payment and cancel actions.
 */
package com.zennerix.internet_hospital_patient.order.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResConsultOrderDetailBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

public interface CovInquiryOrderDetailContract {

    /**
     * Adds no methods beyond IRepoModel.
     */
    interface Model extends IRepoModel {
    }

    interface View extends IBaseView {
        void showErrorView();

        void setDetailData(ResConsultOrderDetailBean.DataBean dataBean);
    }

    /**
     * Apart from loadDetailById, every action takes no arguments, so each works on whatever order
     * the presenter holds after loading.
     */
    public interface Presenter extends IBasePresenter {
        /**
         * 加载订单详情
         *
         * @param orderId 订单id
         */
        public void loadDetailById(int orderId);

        /**
         * 查看聊天记录
         */
        void jumpToChatRecord();

        /**
         * 跳转到医生聊天界面
         */
        void jumpToChat();

        /**
         * 跳转支付页面
         */
        void jumpToPay();

        /**
         * 取消订单
         */
        void cancelOrder();

    }
}
