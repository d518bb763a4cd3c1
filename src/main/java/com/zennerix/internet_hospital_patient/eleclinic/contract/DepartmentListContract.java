/*
 * Defines the MVP contract for a paged, filterable doctor list. The presenter accepts filter
 * changes (department, keyword, area, hospital, team service) and refresh or load-more requests.
 * It answers the view with one page of doctors, or with a refresh or load-more failure signal. The
 * model adds nothing beyond the repository model.
 */
package com.zennerix.internet_hospital_patient.eleclinic.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResEClinicDoctorListBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import java.util.List;

public interface DepartmentListContract {

    interface View extends IBaseView{

        /**
         * currentPage is the page just loaded and totalPage is the total page count from the
         * response's pagination, both as the presenter passes them on success.
         */
        void setDoctorList(List<ResEClinicDoctorListBean.DataBean> beans, int currentPage, int totalPage);

        /**
         * The presenter calls this when a request for any page after the first fails.
         */
        void setDoctorListLoadMoreFail();

        /**
         * The presenter calls this when a page-1 request fails.
         */
        void setDoctorListRefreshFail();

        void autoDoctorListRefresh();
    }

    interface Model extends IRepoModel{

    }

    interface Presenter extends IBasePresenter{
        /**
         * 开启团队服务
         */
        void setIsTeamService(boolean isTeamService);

        /**
         * 根据科室和搜索关键字刷新医生
         * @param departmentId(0为全部科室)
         * @param keyword
         */
        void doctorListRefreshByDepartment(Integer departmentId, String keyword);

        /**
         * 根据关键字刷新医生
         * @param keyword
         */
        void doctorListRefreshByKeyword(String keyword);

        /**
         * 根据地址刷新医生
         * @param province 省
         * @param city 市（为null或"全国"的时候代表不限城市）
         * @param keyword
         */
        void doctorListRefreshByArea(String province, String city, String keyword);

        /**
         * 重置医院名称的选择状态
         */
        void resetHospitalFilter();

        /**
         * 根据医院名称刷新医生
         * @param hospital 为null或"全部医院"的时候代表选择全部医院
         * @param keyword
         */
        void doctorListRefreshByHospital(String hospital, String keyword);

        /**
         * 刷新当前设置下的医生列表
         */
        void doctorListRefreshCurrent();

        /**
         * 加载当前设置下的更多医生列表
         */
        void doctorListLoadMore();
    }
}
