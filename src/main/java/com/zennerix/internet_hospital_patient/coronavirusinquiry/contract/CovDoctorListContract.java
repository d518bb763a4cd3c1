/*
 * Declares the MVP contract for a paged doctor list. The presenter refreshes by department,
 * keyword, area or hospital, reloads with the current filters, or loads the next page. The view
 * receives each page or a refresh or load-more failure, and can trigger its own refresh.
 */
package com.zennerix.internet_hospital_patient.coronavirusinquiry.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDoctorListBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import java.util.List;

public interface CovDoctorListContract {

    interface Model extends IRepoModel {

    }

    interface View extends IBaseView {

        /**
         * currentPage is the page just loaded and totalPage comes from the response pagination, so
         * the view can tell whether more pages exist.
         */
        void setDoctorList(List<ResDoctorListBean.DataBean> dataList, int currentPage, int totalPage);

        void setDoctorListLoadMoreFail();

        void setDoctorListRefreshFail();
        void autoDoctorListRefresh();

    }

    interface Presenter extends IBasePresenter {

        void doctorListRefreshByDepartment(Integer departmentId, String keyword);

        void doctorListRefreshByKeyword(String keyword);

        void doctorListRefreshByArea(String province,String cityName,String keyword);

        void resetHospitalFilter();
        void doctorListRefreshByHospital(String hospitalName,String keyword);

        void doctorListRefreshCurrent();

        void doctorListLoadMore();

    }

}
