/*
 * Contract for a searchable, paged list of pharmacists. The Model fetches one page of doctors,
 * filtered by keyword, province, city and hospital id. The Presenter offers refresh and loadMore,
 * plus refresh variants that take a keyword, an area or a hospital, and resetHospitalFilter. The
 * view receives each page with its number and the total page count, a refresh or load-more
 * failure, or an end-of-refresh signal.
 */
package com.zennerix.internet_hospital_patient.medicineconsult.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResDoctorListBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import io.reactivex.Observable;

import java.util.List;

public interface PharmacistListContract {

    interface Model extends IRepoModel {

        /**
         * 获取咨询药师列表数据
         */
        Observable<ResDoctorListBean> getDoctorList(String keyword,
                                            String province,
                                            String city,
                                            String hospitalId,
                                            int page,
                                            int pageSize);
    }

    interface View extends IBaseView {

        void setDoctorList(List<ResDoctorListBean.DataBean> data, int currentPage, int totalPage);

        void setLoadMoreFail();

        void setRefreshFail();

        void endRefresh();
    }

    interface Presenter extends IBasePresenter {

        void refresh();

        void loadMore();

        void refreshByKeyword(String keyword);

        void refreshByArea(String province, String city, String district);

        void refreshByHospital(String level, String hospitalId);

        /**
         * 重置HospitalId参数
         */
        void resetHospitalFilter();
    }
}
