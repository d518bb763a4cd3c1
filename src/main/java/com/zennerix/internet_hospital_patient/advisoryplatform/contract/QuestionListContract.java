/*
 * Declares the roles for a question list that is queried over a date range and paged on demand.
 */
package com.zennerix.internet_hospital_patient.advisoryplatform.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResQuestionListBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import io.reactivex.Observable;

import java.util.List;

/**
 * 功能：问题列表
 */
public interface QuestionListContract {

    //View
    interface View extends IBaseView {

        void setData(List<ResQuestionListBean.DataBean> data, int pageNumber, int pageSize);

        void setLoadMoreFail();

        void setRefreshFail();
    }

    //Model
    interface Model extends IRepoModel {

        /**
         * The implementing model sends these dates with a true flag and a page size of 10, unlike
         * the home screen's request, which has no filters.
         */
        Observable<ResQuestionListBean> getQuestionList(String startDate, String endDate, int page);

    }

    //Presenter
    interface Presenter extends IBasePresenter {

        void query(String startDate, String endDate);

        void loadMore();

    }
}
