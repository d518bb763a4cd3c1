/*
 * Pages through patient registrations of an int type; both refresh and loadMore take that type,
 * setData receives page number and page size, and refresh and load-more failures have separate
 * callbacks.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.contract;

import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResPatientRegistration;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import java.util.List;

public interface PatientRegistrationContract {

    interface Presenter extends IBasePresenter {
        void refresh(int registrationType);
        void loadMore(int registrationType);
    }

    interface View extends IBaseView {
        void refreshFail();
        void setData(List<ResPatientRegistration.DataBean> data, int pageNum, int pageSize);
        void setLoadMoreFail();
    }
}
