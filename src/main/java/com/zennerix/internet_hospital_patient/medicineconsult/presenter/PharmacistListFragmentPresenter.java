/*
 * Presenter for the pharmacist list fragment that adds no behaviour of its own; its only override
 * gives the base presenter a plain MvpModel as its IRepoModel.
 */
package com.zennerix.internet_hospital_patient.medicineconsult.presenter;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.medicineconsult.contract.PharmacistListFragmentContract;
import com.evnonor.framework.mvp.BasePresenterImpl;

public class PharmacistListFragmentPresenter extends BasePresenterImpl<PharmacistListFragmentContract.View, IRepoModel> implements PharmacistListFragmentContract.Presenter {

    @Override
    protected IRepoModel createModel() {
        return new MvpModel();
    }
}
