/*
 * Defines the MVP roles for the free-consult doctor list. The view receives pages of doctors or
 * separate refresh and load-more failure signals. The presenter offers refreshes by department,
 * keyword, area or hospital, plus reloading the current filters and loading the next page.
 */
package com.zennerix.internet_hospital_patient.freeconsult.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDoctorListBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import java.util.List;

public interface FreeConsultDoctorListContract {

    interface Model extends IRepoModel {
    }

    interface View extends IBaseView {
        /**
         * The presenter passes the page it just loaded as nextPage and the server's total page
         * count, so the view can tell whether more pages remain.
         */
        void setDoctorList(List<ResDoctorListBean.DataBean> doctorList, int nextPage, int totalPage);

        void setDoctorListRefreshFail();

        void setDoctorListLoadMoreFail();

        void autoDoctorListRefresh();
    }

    interface Presenter extends IBasePresenter {
        /**
         * The presenter treats departmentId 0 the same as null, meaning no department filter.
         */
        void doctorListRefreshByDepartment(Integer departmentId, String keyword);

        void doctorListRefreshByKeyword(String keyword);

        void doctorListRefreshByArea(String provinceName, String cityName, String keyword);

        void resetHospitalFilter();

        void doctorListRefreshByHospital(String hospitalName, String keyword);

        void doctorListRefreshCurrent();

        void doctorListLoadMore();
    }
}
