/*
 * Supplies a CancelAccountSucModel to the base presenter and defines no requests or view updates
 * of its own.
 */
package com.zennerix.internet_hospital_patient.user.presenter;

import com.zennerix.internet_hospital_patient.user.contract.CancelAccountSucContract;
import com.zennerix.internet_hospital_patient.user.model.CancelAccountSucModel;
import com.evnonor.framework.mvp.BasePresenterImpl;

public class CancelAccountSucPresenter extends BasePresenterImpl<CancelAccountSucContract.View, CancelAccountSucContract.Model> implements CancelAccountSucContract.Presenter {

    @Override
    protected CancelAccountSucContract.Model createModel() {
        return new CancelAccountSucModel();
    }
}
