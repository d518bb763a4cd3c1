/*
 * Contract for a knowledge screen with column tabs and a paged content list. Column data is
 * checked or force-refreshed into setColumnData. filterData selects a tab and type, and
 * filterLoadMore continues the list through setListData, or reports failure through
 * setLoadMoreFail.
 */
package com.zennerix.internet_hospital_patient.home.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.ResMediaColumnListBean;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.ResMediaContentListBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import java.util.List;

public interface KnowledgeContract {
    interface View extends IBaseView {

        void setColumnData(List<ResMediaColumnListBean.DataBean> dataBeans);

        void setListData(List<ResMediaContentListBean.DataBean> contentList, int totalCount, int nextIndex);

        void setLoadMoreFail();

        void endRefresh();
    }

    interface Presenter extends IBasePresenter {

        void checkColumnData();

        void forceRefreshColumnData();

        /**
         * typeId is a boxed Integer, so callers may pass null where an int could not be.
         */
        void filterData(int tabPos, Integer typeId);

        void filterLoadMore();
    }

    interface Model extends IRepoModel {

    }
}
