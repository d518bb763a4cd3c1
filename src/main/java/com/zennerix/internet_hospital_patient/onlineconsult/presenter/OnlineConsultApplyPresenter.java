/*
 * Binds the consultation application view to an OnlineConsultApplyModel, which it supplies by
 * overriding createModel from the base presenter; it adds no behaviour of its own.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.presenter;

import com.zennerix.internet_hospital_patient.onlineconsult.contract.OnlineConsultApplyContract;
import com.zennerix.internet_hospital_patient.onlineconsult.model.OnlineConsultApplyModel;
import com.evnonor.framework.mvp.BasePresenterImpl;

public class OnlineConsultApplyPresenter extends BasePresenterImpl<OnlineConsultApplyContract.View, OnlineConsultApplyContract.Model> implements OnlineConsultApplyContract.Presenter {

    @Override
    protected OnlineConsultApplyContract.Model createModel() {
        return new OnlineConsultApplyModel();
    }
}
