/*
 * Defines the two sides of a paged evaluation list: the presenter refreshes or loads more, and the
 * view gets each page or a failure call for the matching action.
 */
package com.zennerix.internet_hospital_patient.evaluation.contract;

import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResEvaluationListBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import java.util.List;

public interface EvaluationListContract {

    interface View extends IBaseView {

        /**
         * currentPage and totalPage let the view tell whether more pages remain.
         */
        void setData(List<ResEvaluationListBean.DataBean> data, int currentPage, int totalPage);

        void setRefreshFail();

        void setLoadMoreFail();

    }

    interface Presenter extends IBasePresenter {

        /**
         * status is boxed, so callers may pass null.
         */
        void refresh(Integer status);

        void loadMore();
    }

}
