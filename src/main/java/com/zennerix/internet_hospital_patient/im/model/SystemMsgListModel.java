/*
 * Supplies one page of system messages by forwarding the request to the home service with a fixed
 * page size.
 */
package com.zennerix.internet_hospital_patient.im.model;

import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResSystemMsgListBean;
import com.zennerix.internet_hospital_patient.im.contract.SystemMsgListContract;

import io.reactivex.Observable;

public class SystemMsgListModel extends MvpModel implements SystemMsgListContract.Model {
    public SystemMsgListModel() {

    }

    @Override
    public Observable<ResSystemMsgListBean> getSystemMsgList(int page) {
        // Ten items per page, whereas RecentSessionPresenter asks the home service for a single
        // item.
        return getHomeService().getSystemMsgList(page, 10);
    }
}
