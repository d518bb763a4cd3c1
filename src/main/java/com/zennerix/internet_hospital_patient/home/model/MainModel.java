/*
 * Persists city lists for the main screen by handing them straight to static RegionManager
 * methods, with the regular and offline lists saved through separate calls.
 */
package com.zennerix.internet_hospital_patient.home.model;

import com.zennerix.internet_hospital_patient.common.RegionManager;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResCityListBean;
import com.zennerix.internet_hospital_patient.home.contract.MainContract;

import java.util.List;

public class MainModel extends MvpModel implements MainContract.Model {

    @Override
    public void saveCityList(List<ResCityListBean.DataBean> dataBeans) {
        // No copying or filtering happens here; the list goes to RegionManager as received.
        RegionManager.saveCityJson(dataBeans);
    }

    @Override
    public void saveOffLineList(List<ResCityListBean.DataBean> dataBeans) {
        // Differs from saveCityList only in the RegionManager method it calls.
        RegionManager.saveOffLineCityJson(dataBeans);
    }
}
