/*
 * Defines the roles for a paged notice list. The presenter loads pages and marks notices read,
 * then reports each page, each load-more failure or each read confirmation back to the view.
 */
package com.zennerix.internet_hospital_patient.im.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResMessageBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import java.util.List;

public interface NoticeListContract {
    interface View extends IBaseView {
        /**
         * Receives one page of notices, the number of that page and the total page count reported
         * by the server.
         */
        void setData(List<ResMessageBean.DataBean> dataList, int currentPage, int totalPage);

        void setLoadMoreFail();

        void setMessageRead();
    }

    interface Model extends IRepoModel {

    }

    interface Presenter extends IBasePresenter {
        void loadMore();

        void refresh();

        void markMessageRead();
    }
}
