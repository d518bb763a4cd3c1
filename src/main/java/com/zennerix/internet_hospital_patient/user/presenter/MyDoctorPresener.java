/*
 * Presenter for the doctor screen that binds the DoctorContract view to a new MvpModel and
 * declares no methods beyond those of the base presenter.
 */
package com.zennerix.internet_hospital_patient.user.presenter;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.user.contract.DoctorContract;
import com.evnonor.framework.mvp.BasePresenterImpl;

public class MyDoctorPresener extends BasePresenterImpl<DoctorContract.View, IRepoModel> implements DoctorContract.Presenter {

    @Override
    protected IRepoModel createModel() {
        return new MvpModel();
    }
}
