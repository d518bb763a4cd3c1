/*
 * Declares the view and presenter roles for a paged list of recommended doctors. The presenter
 * loads pages for a flow id and hands each page, its number and the page total to the view.
 */
package com.zennerix.internet_hospital_patient.aiinquiry.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResRecommendDoctorListBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import java.util.List;

public interface FURecommentDoctorListContract {

    interface Model extends IRepoModel {

    }

    interface View extends IBaseView {

        void setData(List<ResRecommendDoctorListBean.DataBean> dataBeanList, int currentPage, int totalPage);

        /**
         * Called only when a page after the first comes back empty or fails, so the list can show
         * its load-more failure state.
         */
        void setLoadMoreFail();

    }

    interface Presenter extends IBasePresenter {

        void refresh(String flowId);

        void loadMore();

    }

}
