/*
 * Turns a typed search request into one call on the media service and maps the boolean sort flag
 * to the string "hot" or to null.
 */
package com.zennerix.internet_hospital_patient.healthyeducation.model;

import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.ResSearchByTypeResultBean;
import com.zennerix.internet_hospital_patient.healthyeducation.contract.ArtClassificationTypeContract;

import io.reactivex.Observable;

public class ArtClassificationTypeModel extends MvpModel implements ArtClassificationTypeContract.Model {
    @Override
    public Observable<ResSearchByTypeResultBean> searchByType(int type, String keyword, boolean isSortByHot, int page) {
        // The page size is fixed at 10 here, so each page number the presenter sends steps through
        // the results ten at a time.
        return getMediaService().searchByType(type,keyword,isSortByHot? "hot" : null,page,10);
    }
}
