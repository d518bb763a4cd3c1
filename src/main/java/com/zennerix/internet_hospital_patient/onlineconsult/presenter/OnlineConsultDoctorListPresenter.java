/*
 * Implements the consultation doctor list presenter contract on the shared base presenter, taking
 * its view and model types from OnlineConsultDoctorListContract.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.presenter;

import com.zennerix.internet_hospital_patient.onlineconsult.contract.OnlineConsultDoctorListContract;
import com.evnonor.framework.mvp.BasePresenterImpl;

public class OnlineConsultDoctorListPresenter extends BasePresenterImpl<OnlineConsultDoctorListContract.View, OnlineConsultDoctorListContract.Model> implements OnlineConsultDoctorListContract.Presenter {

    @Override
    protected OnlineConsultDoctorListContract.Model createModel() {
        return null;
    }

    @Override
    public void getTableTitle(int type) {

    }
}
