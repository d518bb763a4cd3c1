/*
 * Contract for a paged list of previously visited doctors. The presenter offers refresh and
 * loadMore. The view receives entries with the total and page index through setData, or is told
 * through setLoadMoreFail that loading more failed.
 */
package com.zennerix.internet_hospital_patient.home.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResHistoryVisitDoctorListBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import java.util.List;

public interface HistoryVisitDoctorListContract {
    interface View extends IBaseView {

        void setData(List<ResHistoryVisitDoctorListBean.DataBean> dataBeans, int total, int pageIndex);

        void setLoadMoreFail();
    }

    interface Presenter extends IBasePresenter {

        void refresh();

        void loadMore();

    }

    interface Model extends IRepoModel {

    }

}
