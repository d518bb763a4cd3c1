/*
 * Presenter for the prescription import screen; it declares no behaviour and gives the base
 * presenter a plain MvpModel as its model.
 */
package com.zennerix.internet_hospital_patient.chronicdisease.presenter;

import com.zennerix.internet_hospital_patient.chronicdisease.contract.PrescriptionImportContract;
import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.evnonor.framework.mvp.BasePresenterImpl;

public class PrescriptionImportPresenter extends BasePresenterImpl<PrescriptionImportContract.View, IRepoModel>
        implements PrescriptionImportContract.Presenter {
    @Override
    protected IRepoModel createModel() {
        return new MvpModel();
    }
}
