/*
 * Supplies the city list to the city list screen by asking the common service for it.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.model;

import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResCityListBean;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.CityListFragmentContract;

import io.reactivex.Observable;

public class CityModel extends MvpModel implements CityListFragmentContract.Model {

    @Override
    public Observable<ResCityListBean> getCityList() {
        // The arguments 2, an empty string and 0 are fixed, so every call requests the same list.
        return getCommonService().getCityList(2, "", 0);
    }
}
