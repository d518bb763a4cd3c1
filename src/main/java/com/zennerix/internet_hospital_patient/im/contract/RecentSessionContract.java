/*
 * Defines the roles for a recent-session screen that previews the latest notice and system
 * message. The presenter fetches each one separately and hands the whole response bean to the
 * view.
 */
package com.zennerix.internet_hospital_patient.im.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResMessageBean;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResSystemMsgListBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

public interface RecentSessionContract {
    interface View extends IBaseView {
        void showNotice(ResMessageBean notice);

        void showSystemMessage(ResSystemMsgListBean message);
    }

    interface Presenter extends IBasePresenter {
        void getNotices();

        void getSystemMessage();
    }

    interface Model extends IRepoModel {

    }

}
