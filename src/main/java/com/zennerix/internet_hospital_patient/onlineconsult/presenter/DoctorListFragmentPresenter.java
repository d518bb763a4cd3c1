/*
 * Presenter for the doctor list fragment that only creates the shared MvpModel in createModel and
 * adds no requests or state of its own.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.presenter;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.DoctorListFragmentContract;
import com.evnonor.framework.mvp.BasePresenterImpl;

public class DoctorListFragmentPresenter extends BasePresenterImpl<DoctorListFragmentContract.View, IRepoModel> implements DoctorListFragmentContract.Presenter {

    @Override
    protected IRepoModel createModel() {
        return new MvpModel();
    }

}
