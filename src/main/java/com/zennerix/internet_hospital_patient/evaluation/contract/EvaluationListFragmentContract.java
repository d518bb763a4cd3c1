/*
 * Declares empty view and presenter contracts and a delegate through which an evaluation list
 * fragment hands its refresh and load-more requests to its parent.
 */
package com.zennerix.internet_hospital_patient.evaluation.contract;

import com.zennerix.internet_hospital_patient.evaluation.view.EvaluationListFragment;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

public interface EvaluationListFragmentContract {

    interface View extends IBaseView {
    }

    interface Presenter extends IBasePresenter {
    }

    interface DelegateParentView {

        /**
         * The requesting fragment passes itself, so the parent can tell which list asked.
         */
        void delegateListRefresh(EvaluationListFragment evaluationListFragment);

        void delegateListLoadMore();
    }
}
