/*
 * Presenter for the consultation list screen that only supplies a ConsultListModel through
 * createModel and adds no requests or state of its own.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.presenter;

import com.zennerix.internet_hospital_patient.onlineconsult.contract.ConsultListContract;
import com.zennerix.internet_hospital_patient.onlineconsult.model.ConsultListModel;
import com.evnonor.framework.mvp.BasePresenterImpl;

public class ConsultListPresenter extends BasePresenterImpl<ConsultListContract.View, ConsultListContract.Model> implements ConsultListContract.Presenter {
    @Override
    protected ConsultListContract.Model createModel() {
        return new ConsultListModel();
    }

}
