/*
 * Model for the about screen: it creates one MainModel along with itself and returns that same
 * instance on every call to getMainModel.
 */
package com.zennerix.internet_hospital_patient.user.model;

import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.home.model.MainModel;
import com.zennerix.internet_hospital_patient.user.contract.AboutContract;

public class AboutModel extends MvpModel implements AboutContract.Model {

    private MainModel mainModel = new MainModel();

    public MainModel getMainModel() {
        return mainModel;
    }

}
