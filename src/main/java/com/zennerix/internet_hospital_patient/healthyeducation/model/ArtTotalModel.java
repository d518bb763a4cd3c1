/*
 * Forwards a search across all types to the media service, passing "hot" as the sort value when
 * isSortByHot is true and null otherwise, with no paging parameters.
 */
package com.zennerix.internet_hospital_patient.healthyeducation.model;

import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.ResSearchTotalResultBean;
import com.zennerix.internet_hospital_patient.healthyeducation.contract.ArtTotalContract;

import io.reactivex.Observable;

public class ArtTotalModel extends MvpModel implements ArtTotalContract.Model {
    @Override
    public Observable<ResSearchTotalResultBean> searchAll(String keyword, boolean isSortByHot) {
        return getMediaService().searchAllType(keyword,isSortByHot ? "hot" : null);
    }
}
