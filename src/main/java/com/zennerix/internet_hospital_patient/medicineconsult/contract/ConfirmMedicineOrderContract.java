/*
 * Defines the MVP contract for confirming a medicine consultation order. The presenter first loads
 * the patient and doctor details for the chosen ids and pushes them to the view through
 * setPatientInfo and setDoctorInfo, then calls enablePay. After that, placeConsultOrder submits
 * the request, and the view answers with either a price-change dialog or a repeat-order dialog
 * that carries the returned order id.
 */
package com.zennerix.internet_hospital_patient.medicineconsult.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqMedicineConsultApplyBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDoctorDetailBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

/**
 * 药师咨询申请
 */
public interface ConfirmMedicineOrderContract {

    interface Model extends IRepoModel {
        
    }

    interface View extends IBaseView {

        /**
         * 显示就诊人信息
         */
        void setPatientInfo(ResPatientListBean.DataBean info);

        /**
         * 显示医生信息
         */
        void setDoctorInfo(ResDoctorDetailBean.DataBean info);

        /**
         * 启用支付按钮
         */
        void enablePay();

        /**
         * 订单金额变动提示
         */
        void showPriceChangeDialog();

        /**
         * 订单未支付提示是否前往支付
         * @param orderId 提交订单会返回订单id
         */
        void showRepeatDialog(int orderId);
    }

    interface Presenter extends IBasePresenter {

        /**
         * 查询订单相关的就诊人及医生信息
         */
        void loadDoctorPatientInfo(long doctorId, long patientInfoId);

        /**
         * The implementation writes payMoney into reqInfo as its payment before sending, so the
         * caller's request object is changed.
         */
        void placeConsultOrder(String payMoney, ReqMedicineConsultApplyBean reqInfo);
    }
}
