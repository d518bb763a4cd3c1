/*
 * Contract for a fragment that shows a pharmacist list. DelegateParentView declares
 * refresh-current and load-more calls for another object to implement. The View receives pages
 * with their numbers, failure and end-of-refresh signals, and an autoRefresh trigger.
 */
package com.zennerix.internet_hospital_patient.medicineconsult.contract;

import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDoctorListBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import java.util.List;

public interface PharmacistListFragmentContract {

    interface DelegateParentView {
        void delegateDoctorListRefreshCurrent();

        void delegateDoctorListLoadMore();
    }

    interface View extends IBaseView {
        void setDoctorList(List<ResDoctorListBean.DataBean> dataBeans, int pageNum, int totalPage);
        void setLoadMoreFail();
        void endRefresh();
        void refreshFail();
        void autoRefresh();
    }

    interface Presenter extends IBasePresenter {
    }
}
