/*
 * Defines the MVP contract for the payment result screen. The presenter loads consultation or
 * prescription order details, fetches the IM admin id, uploads the doctor–patient IM group mapping
 * and re-checks the order status. The view receives the details, the failures and one of three
 * payment states.
 */
package com.zennerix.internet_hospital_patient.pay.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResConsultOrderDetailBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPrescriptionOrderDetailBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

public interface PayResultContract {

    /**
     * Declares nothing of its own; PayResultPresenter is typed on a plain MvpModel rather than on
     * this interface.
     */
    interface Model extends IRepoModel {

    }
    interface Presenter extends IBasePresenter {
        /**
         * 根据订单id获取订单详情
         * @param orderId
         */
        void loadDetailById(int orderId);

        /**
         * 根据订单id获取订单详情
         * @param id
         */
        void loadDetailByIdPrescription(int id);

        /**
         * 上传订单与群组的映射关系
         * @param doctorId
         * @param patientId
         * @param groupId
         */
        void uploadImGroup(long doctorId, long patientId, String groupId);

        /**
         * 获取IM管理员id
         */
        void getImAdminId();

        /**
         * 检查订单状态
         */
        void checkOrder(int orderId, int serviceType);

    }
    interface View extends IBaseView {
        /**
         * 服务端返回订单详情
         */
        void setDetailData(ResConsultOrderDetailBean.DataBean data);

        /**
         * 加载详情失败
         */
        void onLoadDetailFail();

        /**
         * 加载失败
         */
        void onUploadImGroupFailure();

        /**
         * 获取到IM管理员id
         * @param imAdminId
         */
        void setImAdminId(String imAdminId);
        /**
         * showDetail, showPayChecking and showPayFail are the three outcomes of checkOrder in
         * PayResultPresenter: paid, payment in progress, and neither.
         */
        void showDetail();

        void showPayChecking();

        void showPayFail();

        /**
         * Receives prescription order details from loadDetailByIdPrescription, while setDetailData
         * serves consultation orders.
         */
        void setPrescriptionDetail(ResPrescriptionOrderDetailBean.DataBean data);
    }
}
