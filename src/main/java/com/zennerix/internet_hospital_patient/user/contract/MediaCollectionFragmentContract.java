/*
 * Defines a paged collection list with bulk delete. The View receives pages with totalPage and
 * currentPage, plus separate refresh and load-more failures. The Presenter refreshes by search
 * type, loads more, and deletes a list of ids.
 */
package com.zennerix.internet_hospital_patient.user.contract;

import com.zennerix.internet_hospital_patient.common.repo.mediabean.ResMediaContentListBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import java.util.List;

public interface MediaCollectionFragmentContract {

    interface View extends IBaseView{
        void setData(List<ResMediaContentListBean.DataBean> items, int totalPage, int currentPage);
        void setRefreshFail();
        void setLoadMoreFail();
    }

    interface Presenter extends IBasePresenter{
        void loadMore();
        void refreshData(int searchType, boolean isLoadListData);

        void deleteSelectedItems(List<Integer> idsList);
    }

}
