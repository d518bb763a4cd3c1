/*
 * Fetches follow-up record pages through the home service, and the presenter drives paging.
 */
package com.zennerix.internet_hospital_patient.aiinquiry.model;

import com.zennerix.internet_hospital_patient.aiinquiry.contract.FollowUpRecordListContract;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResFollowUpRecordListBean;

import io.reactivex.Observable;

public class FollowUpRecordListModel extends MvpModel implements FollowUpRecordListContract.Model {

    @Override
    public Observable<ResFollowUpRecordListBean> getFollowUpRecordList(Integer status, int page) {
        // Every page is requested with a size of 10, so callers pass only the status and the
        // 1-based page number.
        return getHomeService().getFollowUpRecordList(status, page, 10);
    }

}
