/*
 * Looks up hospitals by name for the hospital selection screen. It forwards the name unchanged to
 * the consult service and returns that service's observable for the caller to subscribe to.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.model;

import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean.ResSelectHospitalBean;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.SelectHospitalContract;

import io.reactivex.Observable;

public class SelectHospitalModel extends MvpModel implements SelectHospitalContract.Model {

    @Override
    public Observable<ResSelectHospitalBean> getSelectHospital(String hospital_name) {
        return getConsultService().getSelectHospital(hospital_name);
    }
}
