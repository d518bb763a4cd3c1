/*
 * Drives a doctor list that can be refreshed by hospital, area, department, sort order or keyword,
 * and extended page by page. Presenter methods return void. Results arrive through setDoctorList,
 * which carries the current page number and page size along with flags for scrolling to the top
 * and for load-more. Refresh and load-more failures have separate callbacks.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDoctorListBeanEs;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import java.util.List;

public interface DepartmentListContract {
    interface Presenter extends IBasePresenter {
        void doctorListRefreshCurrent();
        void doctorListRefreshByHospital(String orgCode, String hospitalName);
        void doctorListRefreshByArea(String provinceCode, String cityCode, String districtCode);
        /**
         * departmentId is a boxed Integer, so a caller can pass null where the other filters take
         * Strings.
         */
        void doctorListRefreshByDepartment(Integer departmentId, String departmentName);
        void doctorListRefreshBySort(String sortType, String sortOrder);
        void doctorListRefreshByKeyword(String keyword);
        void doctorListLoadMore();
        void setIsTeamService(boolean isTeamService);
        void setIsQuickConsult(boolean isQuickConsult);

        void resetHospitalFilter();
    }

    interface Model extends IRepoModel {
    }

    interface View extends IBaseView {
        void setDoctorList(boolean needScrollToTop, boolean isLoadMore,
                           List<ResDoctorListBeanEs.DataBean.DataListBean> data, int curPageNum, int pageSize);

        void setDoctorListRefreshFail();

        void setDoctorListLoadMoreFail();
    }
}
