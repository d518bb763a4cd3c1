/*
 * Declares the doctor-list contract. Each presenter method either starts a fresh page-one query by
 * hospital, department, keyword or area, re-runs the current filters, or fetches the next page.
 * The view receives each page with its page number and the total page count, or is told that a
 * refresh or a load-more failed.
 */
package com.zennerix.internet_hospital_patient.chronicdisease.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDoctorListBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import java.util.List;

public interface ChronicIndexContract {

    interface View extends IBaseView {
        void setDoctorList(List<ResDoctorListBean.DataBean> doctorList, int currentPage, int totalPage);

        void setDoctorListRefreshFail();

        void setDoctorListLoadMoreFail();
    }

    interface Presenter extends IBasePresenter {
        void doctorListRefreshByHospital(String hospital, String keyword);

        void doctorListRefreshByDepartment(Integer departmentId, String keyword);

        void doctorListRefreshByKeyword(String keyword);

        void doctorListRefreshByArea(String provinceName, String cityName, String hospital);

        void resetHospitalFilter();

        void doctorListRefreshCurrent();

        void doctorListLoadMore();

        void setIsTeamService(boolean teamService);
    }

    interface Model extends IRepoModel {
    }

}
