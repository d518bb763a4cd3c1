/*
 * Presenter for the evaluation list fragment that holds no request logic of its own; it only
 * supplies an MvpModel as its repository model.
 */
package com.zennerix.internet_hospital_patient.evaluation.presenter;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.evaluation.contract.EvaluationListFragmentContract;
import com.evnonor.framework.mvp.BasePresenterImpl;

/**
 * UI控制器:订单评价列表页
 */
public class EvaluationListFragmentPresenter extends BasePresenterImpl<EvaluationListFragmentContract.View, IRepoModel> implements EvaluationListFragmentContract.Presenter {

    @Override
    protected IRepoModel createModel() {
        return new MvpModel();
    }
}
