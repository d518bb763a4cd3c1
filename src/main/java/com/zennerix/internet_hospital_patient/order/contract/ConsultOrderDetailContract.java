/*
 * Declares the roles for a consultation order detail screen. The model fetches the detail as an
 * Observable by order id, the view shows it or an error and reports refund success, and the
 * presenter loads the order and handles payment, navigation, cancellation and refunds.
 */
package com.zennerix.internet_hospital_patient.order.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResConsultOrderDetailBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import io.reactivex.Observable;

/**
 * 问诊订单详情
 */
public interface ConsultOrderDetailContract {

    interface Model extends IRepoModel {
        /**
         * The only call declared here; the view's setDetailData takes the nested DataBean rather
         * than this whole response.
         */
        Observable<ResConsultOrderDetailBean> getDetailData(int orderId);
    }

    /**
     * refundSuccess lines up with the presenter's refundOrder, and showErrorView with
     * loadDetailById.
     */
    interface View extends IBaseView {
        void showErrorView();

        void setDetailData(ResConsultOrderDetailBean.DataBean dataBean);

        /**
         * 申请退款成功
         */
        void refundSuccess();
    }

    /**
     * Most actions take no arguments, so the order they act on comes from presenter state rather
     * than the call; refundOrder and jumpToPrescription take explicit ids, and paid and free
     * cancellation are separate entries.
     */
    interface Presenter extends IBasePresenter {
        /**
         * 加载问诊详情
         *
         * @param orderId 订单id
         */
        void loadDetailById(int orderId);

        /**
         * 跳转支付页面
         */
        void jumpToPay();

        /**
         * 查看处方
         */
        void jumpToPrescription(int presciptionId);

        /**
         * 查看病历
         */
        void jumpToMedicalRecord();

        /**
         * 跳转到聊天界面
         */
        void jumpToChat();

        /**
         * 查看聊天记录
         */
        void jumpToChatRecord();

        /**
         * 取消订单
         */
        void cancelOrder();

        /**
         * 取消免费订单
         */
        void cancelFreeOrder();

        /**
         * 申请退款
         *
         * @param orderId        订单id
         * @param disAgreementId 原因id
         */
        void refundOrder(int orderId, int disAgreementId);
    }

}
