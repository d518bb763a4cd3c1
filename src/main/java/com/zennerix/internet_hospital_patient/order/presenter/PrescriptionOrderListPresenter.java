/*
 * Presenter for the prescription order list screen. It supplies only an MvpModel as its model and
 * adds no behaviour of its own to the base presenter.
 */
package com.zennerix.internet_hospital_patient.order.presenter;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.order.contract.PrescriptionOrderListContract;
import com.evnonor.framework.mvp.BasePresenterImpl;

public class PrescriptionOrderListPresenter extends BasePresenterImpl<PrescriptionOrderListContract.View, IRepoModel>
        implements PrescriptionOrderListContract.Presenter {

    @Override
    protected IRepoModel createModel() {
        return new MvpModel();
    }

}
