/*
 * Defines how the home screen is fed. The view gets each section through its own setter or show
 * method: banners, service modules, departments, knowledge content, visited doctors, order counts,
 * user settings, prize dialogs, tab titles, update info and live broadcasts. The model returns the
 * module and department grids synchronously as plain lists. History, order counts, prize activity,
 * tab titles and ad statistics come back as Observables that must be subscribed to before any
 * request runs.
 */
package com.zennerix.internet_hospital_patient.home.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResCheckUpdate;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResHistoryVisitDoctorListBean;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResLiveBroadcast;
import com.zennerix.internet_hospital_patient.common.repo.homebean.ResRotation;
import com.zennerix.internet_hospital_patient.common.repo.mediabean.ResMediaContentListBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResOrderNumberBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResRawBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResUserSettingBean;
import com.zennerix.internet_hospital_patient.home.bean.ActivityBean;
import com.zennerix.internet_hospital_patient.home.bean.HomeDepartmentBean;
import com.zennerix.internet_hospital_patient.home.bean.HomeModuleBean;
import com.zennerix.internet_hospital_patient.home.bean.HomeTabTitleBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import io.reactivex.Observable;

import java.util.List;

public interface HomeContract {
    interface View extends IBaseView {

        void setBannerData(List<ResRotation.DataBean> dataBeanList);

        void setHomeModule(List<HomeModuleBean> moduleBeans);

        void setHomeDepartment(List<HomeDepartmentBean> departmentBeans);

        void setHomeKnowledgeData(List<ResMediaContentListBean.DataBean> contentList);

        void setHisVisitDoctorList(List<ResHistoryVisitDoctorListBean.DataBean> dataBeans);

        void setHomeOrderCount(ResOrderNumberBean.DataBean dataBean);

        void delegateRefresh();

        void setUserConfig(ResUserSettingBean.DataBean dataBean);

        void showUserPrizeDialog(ActivityBean.PopBean data);

        void showPrizeDialog();

        void showTabTitle(HomeTabTitleBean bean);

        void showUpdateInfo(ResCheckUpdate.DataBean info);

        void showLiveBroadcastList(List<ResLiveBroadcast.DataBean> dataBeans);
    }

    interface Presenter extends IBasePresenter {

        void refresh();

        void statisticsRotation(int advertiseId);

        void getPrizeActivity();

        void getTableTitle(int type);

        void getLiveBroadcastList();

        void getActivityInfo();
    }

    interface Model extends IRepoModel {

        /**
         * Returned directly instead of as an Observable; HomeModel builds it from fixed local
         * data, so no request is involved.
         */
        List<HomeModuleBean> getHomeModuleList();

        List<HomeDepartmentBean> getHomeDepartmentList();

        /**
         * HomeModel calls the history endpoint with fixed arguments, so this takes no paging input
         * and each call makes the same request.
         */
        Observable<ResHistoryVisitDoctorListBean> getVisitDoctorList();

        /**
         * HomeModel keeps only the message-notification flag from these settings.
         */
        void saveUserSetting(ResUserSettingBean.DataBean dataBean);

        /**
         * HomeModel sends the ad id with a fixed type value and returns the raw response
         * unchanged.
         */
        Observable<ResRawBean> statisticsRotation(int advertiseId);

        Observable<ResRawBean> getPrizeActivity();

        Observable<ResOrderNumberBean> getOrderNum();

        /**
         * HomeModel forwards sourceType unchanged to the home service's tab-title request.
         */
        Observable<HomeTabTitleBean> getTableTitle(int sourceType);
    }
}
