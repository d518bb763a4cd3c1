/*
 * Gathers consult application info: the presenter uploads picked images, loads the patient list,
 * fetches free consult counts and creates the order, and the view has a callback for each result.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.contract;

import com.lzy.imagepicker.bean.ImageItem;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqAutoConsultApplyBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResFreeInquiryTimes;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import java.util.List;

public interface OnlineConsultApplyInfoContract {

    interface Presenter extends IBasePresenter{
        void uploadFiles(List<ImageItem> images);
        void loadPatientList(long id);

        void getFreeInfo(long doctorId, long id, int serviceType);

        void autoCreateOrder(ReqAutoConsultApplyBean body);
    }

    interface View extends IBaseView {
        void appendPhotoData(ImageItem imageItem);
        void setBasicData(List<ResPatientListBean.DataBean> data, long patientId);

        void onFreeInfoReturn(ResFreeInquiryTimes.DataBean bean);

        /**
         * Both order outcome callbacks have empty default bodies, so a view need not implement
         * them; the basic info contract declares the same two as abstract.
         */
        default void createOrderSuccess() {}

        default void createOrderFail(String message) {}
    }
}
