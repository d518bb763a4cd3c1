/*
 * Pages through a patient's prescriptions: refresh takes a long patient id, loadMore takes no
 * arguments, and setData receives each page with page number and size, beside separate refresh and
 * load-more failure callbacks.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.contract;

import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPrescriptionListBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import java.util.List;

public interface PrescriptionListContract {
    interface Presenter extends IBasePresenter{
        void refresh(long patientId);
        void loadMore();
    }

    interface View extends IBaseView{
        void setData(List<ResPrescriptionListBean.DataBean> data, int pageNum, int pageSize);
        void setRefreshFail();
        void setLoadMoreFail();
    }
}
