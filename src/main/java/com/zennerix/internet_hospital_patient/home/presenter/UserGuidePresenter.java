/*
 * Presenter for the user guide screen; it only supplies a UserGuideModel as its model and adds
 * nothing beyond BasePresenterImpl.
 */
package com.zennerix.internet_hospital_patient.home.presenter;

import com.zennerix.internet_hospital_patient.home.contract.UserGuideContract;
import com.zennerix.internet_hospital_patient.home.model.UserGuideModel;
import com.evnonor.framework.mvp.BasePresenterImpl;

public class UserGuidePresenter extends BasePresenterImpl<UserGuideContract.View, UserGuideContract.Model> implements UserGuideContract.Presenter {


    @Override
    protected UserGuideContract.Model createModel() {
        return new UserGuideModel();
    }

}
