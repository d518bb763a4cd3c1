/*
 * Pages through prescription history for a doctor and a patient, where the doctor id is a long and
 * the patient id a String; refresh takes both, loadMore takes none, and pages reach setData with
 * page number and size.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.contract;

import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResHistoryPrescriptionBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import java.util.List;

public interface PrescriptionHistoryListContract {
    interface Presenter extends IBasePresenter{
        void refresh(long doctorId, String patientId);
        void loadMore();
    }

    interface View extends IBaseView{
        void setData(List<ResHistoryPrescriptionBean.DataBean> data, int pageNum, int pageSize);
        void setRefreshFail();
        void setLoadMoreFail();
    }
}
