/*
 * Contract for the personal center screen. The view receives messages, user info and module
 * sections through three separate setters, and the presenter exposes only refresh. The model
 * supplies the module sections as a local list instead of through a request.
 */
package com.zennerix.internet_hospital_patient.home.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResMessageBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResUserInfoBean;
import com.zennerix.internet_hospital_patient.home.bean.MineModuleSectionBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import java.util.List;

public interface MineContract {


    interface View extends IBaseView {

        void showMessage(List<ResMessageBean.DataBean> messageBeans);

        void setUserInfo(ResUserInfoBean.DataBean dataBeanList);

        void setModuleData(List<MineModuleSectionBean> sectionBeans);
    }

    interface Presenter extends IBasePresenter {

        void refresh();
    }

    interface Model extends IRepoModel {

        /**
         * Synchronous; MineModel builds this from fixed entries, with header items placed before
         * the entries of each section.
         */
        List<MineModuleSectionBean> getModuleData();

    }
}
