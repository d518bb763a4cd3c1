/*
 * Declares the roles for a medicine consultation order detail screen: the presenter loads an order
 * by id and offers prescription, record, chat, cancel and payment actions, and the view shows the
 * detail bean or an error.
 */
package com.zennerix.internet_hospital_patient.order.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResMedicineConsultOrderDetailBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

public interface MedicineConsultOrderDetailContract {

    /**
     * Adds no methods beyond IRepoModel.
     */
    interface Model extends IRepoModel {
    }

    interface View extends IBaseView {
        void showErrorView();

        void setDetailData(ResMedicineConsultOrderDetailBean.DataBean dataBean);
    }

    /**
     * Only loadDetailById takes an id; jumpToPrescription here takes none, unlike the consultation
     * contract, so the prescription must come from presenter state.
     */
    public interface Presenter extends IBasePresenter {
        /**
         * 加载订单详情
         *
         * @param orderId 订单id
         */
        public void loadDetailById(int orderId);

        /**
         * 跳转处方页面
         */
        void jumpToPrescription();

        /**
         * 查看病历
         */
        void jumpToMedicalRecord();

        /**
         * 跳转到医生聊天界面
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
         * 跳转支付
         */
        void jumpToPay();

    }
}
