/*
 * Presenter for the doctor-list fragment that adds no behaviour of its own, since its contract
 * declares no presenter methods; it only supplies a plain MvpModel as its model.
 */
package com.zennerix.internet_hospital_patient.eleclinic.presenter;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.eleclinic.contract.DoctorListFragmentContract;
import com.evnonor.framework.mvp.BasePresenterImpl;

public class DoctorListFragmentPresenter extends BasePresenterImpl<DoctorListFragmentContract.View, IRepoModel> implements DoctorListFragmentContract.Presenter {
    @Override
    protected IRepoModel createModel() {
        return new MvpModel();
    }
}
