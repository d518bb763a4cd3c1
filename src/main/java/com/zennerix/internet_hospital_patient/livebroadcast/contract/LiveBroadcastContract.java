/*
 * Declares the MVP contract for the live-broadcast list: the view receives pages of items with
 * their page numbers, load-more failures and the end of a refresh, and the presenter takes filter
 * and load-more requests.
 */
package com.zennerix.internet_hospital_patient.livebroadcast.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResLiveBroadcast;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import java.util.List;

public interface LiveBroadcastContract {

    interface Model extends IRepoModel {
    }

    interface View extends IBaseView {

        void showBroadcastList(List<ResLiveBroadcast.DataBean> dataBeanList, int currentPage, int totalPage);

        void setLoadMoreFail();

        void endRefresh();
    }

    interface Presenter extends IBasePresenter {

        void filterLoadMore();

        /**
         * A null keyWord sends no title filter, and load-more reuses the last successful filter.
         */
        void filterData(Integer live_status, String keyWord);
    }
}
