/*
 * Declares the roles for the consultation home screen, which shows a consultation price and a
 * paged list of questions. The presenter loads both through the model and reports results, or
 * separate refresh and load-more failures, to the view.
 */
package com.zennerix.internet_hospital_patient.advisoryplatform.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResAdvisoryPriceBean;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResQuestionListBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import io.reactivex.Observable;

import java.util.List;

/**
 * 功能：在线问诊Contract
 */
public interface AdvisoryPlatformIndexContract {

    //View
    interface View extends IBaseView {

        void setPrice(String price);

        void setData(List<ResQuestionListBean.DataBean> data, int pageNumber, int pageSize);

        void setLoadMoreFail();

        void setRefreshFail();

    }

    //Model
    interface Model extends IRepoModel {

        Observable<ResAdvisoryPriceBean> getAdvisoryPrice();

        /**
         * The implementing model requests this page with no filters and a page size of 10.
         */
        Observable<ResQuestionListBean> getQuestionList(int page);

    }

    //Presenter
    interface Presenter extends IBasePresenter {

        void initData();

        void refresh();

        void loadMore();

    }
}
