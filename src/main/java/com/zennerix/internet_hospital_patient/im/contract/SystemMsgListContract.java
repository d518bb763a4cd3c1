/*
 * Defines the roles for a paged system-message list with a clear action. Its model exposes the
 * page fetch itself as an RxJava Observable that the presenter subscribes to.
 */
package com.zennerix.internet_hospital_patient.im.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResSystemMsgListBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import io.reactivex.Observable;

import java.util.List;

public interface SystemMsgListContract {
    interface View extends IBaseView {
        void setData(List<ResSystemMsgListBean.DataBean> dataList, int currentPage, int totalPage);

        void setMessageAllRead();

        void setLoadMoreFail();

        void setRefreshDone();
    }

    interface Presenter extends IBasePresenter {
        void loadMore();

        void refresh();

        void clearSystemMsgList();
    }

    interface Model extends IRepoModel {
        /**
         * Pages are 1-based, since the presenter passes 1 on refresh.
         */
        Observable<ResSystemMsgListBean> getSystemMsgList(int page);
    }
}
