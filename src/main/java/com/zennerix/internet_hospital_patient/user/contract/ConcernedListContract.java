/*
 * Defines a paged list: the Presenter offers refresh and loadMore, and the View gets each page
 * with totalPage and currentPage, plus separate failure callbacks for the first load and for
 * loading more.
 */
package com.zennerix.internet_hospital_patient.user.contract;

import com.zennerix.internet_hospital_patient.common.repo.userbean.ResConcernedListBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import java.util.List;

/**
 * Description: 我的关注
 */
public interface ConcernedListContract {

    interface View extends IBaseView{
        void setData(List<ResConcernedListBean.DataBean> items, int totalPage, int currentPage);
        void setLoadFail();
        void setLoadMoreFail();
    }

    interface Presenter extends IBasePresenter{
        void refresh();
        void loadMore();
    }

}
