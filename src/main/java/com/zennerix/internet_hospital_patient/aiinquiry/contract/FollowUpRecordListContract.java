/*
 * Declares the model, view and presenter roles for a paged list of follow-up records filtered by a
 * status. The presenter asks the model for one page at a time, then gives the view either the rows
 * with page numbers or a refresh or load-more failure.
 */
package com.zennerix.internet_hospital_patient.aiinquiry.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResFollowUpRecordListBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import io.reactivex.Observable;

import java.util.List;

public interface FollowUpRecordListContract {

    interface Model extends IRepoModel {

        /**
         * Page numbers start at 1, and the page size is fixed by the model.
         */
        Observable<ResFollowUpRecordListBean> getFollowUpRecordList(Integer status, int page);

    }

    interface View extends IBaseView {

        void setData(List<ResFollowUpRecordListBean.DataBean> dataBeanList, int currentPage, int totalPage);

        /**
         * Called for a failed or empty first page, as opposed to a later page.
         */
        void setRefreshFail();

        void setLoadMoreFail();

    }

    interface Presenter extends IBasePresenter {

        void refresh(Integer status);

        void loadMore();

    }

}
