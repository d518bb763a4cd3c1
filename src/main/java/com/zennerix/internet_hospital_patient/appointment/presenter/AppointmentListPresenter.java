/*
 * Presenter for the appointment list contract. It only supplies an MvpModel as its model and adds
 * no behaviour to BasePresenterImpl.
 */
package com.zennerix.internet_hospital_patient.appointment.presenter;

import com.zennerix.internet_hospital_patient.appointment.contract.AppointmentListContract;
import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.evnonor.framework.mvp.BasePresenterImpl;

public class AppointmentListPresenter extends BasePresenterImpl<AppointmentListContract.View, IRepoModel>
        implements AppointmentListContract.Presenter {
    @Override
    protected IRepoModel createModel() {
        return new MvpModel();
    }
}
