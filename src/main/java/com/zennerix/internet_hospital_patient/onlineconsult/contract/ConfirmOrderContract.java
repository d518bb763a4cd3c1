/*
 * Sets out order confirmation between a presenter and its view. The presenter loads patient and
 * doctor details, looks up service prices and coupons, and places one of several order kinds. Each
 * order kind takes a pay channel string and its own typed request body. Every presenter method
 * returns void, so outcomes reach the view through its setters, price display, coupon list, pay
 * enabling and dialogs.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.CouponItemBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqChronicApplyBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqConsultApplyBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqCovInquiryApplyBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqPrescriptionApplyBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDoctorDetailBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResRawBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import java.util.List;

public interface ConfirmOrderContract {
    interface Presenter extends IBasePresenter{

        void getQuickInquiryPrice();

        void loadPatientInfo(long id);

        void loadDoctorInfo(long orgId);

        /**
         * Takes both the orgId and the id that the two single loaders above take, in one call.
         */
        void loadDoctorPatientInfo(long orgId,long id);

        void placeCovInquiryOrder(String payChannel, ReqCovInquiryApplyBean bean);

        void getPrescriptionPrice();

        void placePrescriptionOrder(String payChannel, ReqPrescriptionApplyBean body);

        void placeChronicContinueOrder(String payChannel, ReqChronicApplyBean body);

        void placeConsultOrder(String payChannel, ReqConsultApplyBean body);

        /**
         * couponType and couponMode are ints while orderType is a String; the coupons come back to
         * the view through returnCouponList.
         */
        void queryCouponList(int couponType, int couponMode, String orderType, long orgId);

        void quitePlaceConsultOrder(String payChannel, ReqConsultApplyBean body);
    }

    interface View extends IBaseView{
        void setPatientInfo(ResPatientListBean.DataBean patientInfo);
        void setDoctorInfo(ResDoctorDetailBean.DataBean doctorInfo);
        void showServicePrice(ResRawBean price);
        void enablePay();
        void returnCouponList(List<CouponItemBean.CouponItemData> data);
        /**
         * Hands a prescription request body to the view so it can go on to create a refill order.
         */
        void gotoCreateRefillOrder(ReqPrescriptionApplyBean body);
        void showDoctorServerErrorDialog();
        void showPriceChangeDialog();
        void showRepeatDialog(int appliedCount, int prescribedCount, int remainCount);
    }

    /**
     * Declares no methods of its own and only inherits IRepoModel.
     */
    interface Model extends IRepoModel{

    }
}
