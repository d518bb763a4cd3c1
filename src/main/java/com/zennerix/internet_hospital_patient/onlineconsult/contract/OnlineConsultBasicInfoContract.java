/*
 * Backs a basic info step of applying for a consult. The presenter loads the patient list, fetches
 * free consult counts, creates the order and requests a pre-consult URL. Results and errors return
 * through the view, including a dedicated URL error callback.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.contract;

import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqAutoConsultApplyBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ReqConsultApplyBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResFreeInquiryTimes;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import java.util.List;

public interface OnlineConsultBasicInfoContract {
    interface Presenter extends IBasePresenter{
        void autoCreateOrder(ReqAutoConsultApplyBean body);

        void getPreConsultUrl(ReqConsultApplyBean body, ResPatientListBean.DataBean item);

        void loadPatientList(long id);

        void getFreeInfo(long doctorId, long patientId, int inquiryType);
    }

    interface View extends IBaseView{
        /**
         * Takes the default selection as an int, where the apply info contract's setBasicData
         * takes a long patient id instead.
         */
        void setBasicData(List<ResPatientListBean.DataBean> data, int defaultSelectItem);

        void createOrderSuccess();

        void createOrderFail(String message);

        void onFreeInfoReturn(ResFreeInquiryTimes.DataBean bean);

        void showGetConsultUrlError();

        void openPreConsult(String data);
    }
}
