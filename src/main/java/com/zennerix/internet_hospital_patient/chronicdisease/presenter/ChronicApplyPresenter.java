/*
 * Presenter for the application host screen; it has no operations and only supplies a plain
 * MvpModel to the base presenter.
 */
package com.zennerix.internet_hospital_patient.chronicdisease.presenter;

import com.zennerix.internet_hospital_patient.chronicdisease.contract.ChronicApplyContract;
import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.evnonor.framework.mvp.BasePresenterImpl;

public class ChronicApplyPresenter extends BasePresenterImpl<ChronicApplyContract.View, IRepoModel> implements ChronicApplyContract.Presenter {
    @Override
    protected IRepoModel createModel() {
        return new MvpModel();
    }
}
