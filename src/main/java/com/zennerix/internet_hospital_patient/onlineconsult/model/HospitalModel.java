/*
 * Fetches one page of hospitals for a province and city code from the common service.
 */
package com.zennerix.internet_hospital_patient.onlineconsult.model;

import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResHospitalListBean;
import com.zennerix.internet_hospital_patient.onlineconsult.contract.HospitalListFragmentContract;

import io.reactivex.Observable;

public class HospitalModel extends MvpModel implements HospitalListFragmentContract.Model {

    @Override
    public Observable<ResHospitalListBean> getHospitalList(String province_code, String city_code, int page) {
        // The page size is fixed at 10 here, so callers choose only the region codes and the page
        // number.
        return getCommonService().getHospitalList(province_code, city_code, page, 10);
    }
}
