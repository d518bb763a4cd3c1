/*
 * Supplies the list of media columns by returning the media service's column-list Observable
 * unchanged, leaving subscribing, threading and error handling to the caller.
 */
package com.zennerix.internet_hospital_patient.healthyeducation.model;

import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.ResMediaColumnListBean;
import com.zennerix.internet_hospital_patient.healthyeducation.contract.EducationTotalColumnsContract;

import io.reactivex.Observable;

public class EducationTotalColumnsModel extends MvpModel implements EducationTotalColumnsContract.Model {

    @Override
    public Observable<ResMediaColumnListBean> getColumns() {
        return getMediaService().getMediaColumnList();
    }
}
