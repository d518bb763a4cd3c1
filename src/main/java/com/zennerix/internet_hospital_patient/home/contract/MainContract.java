/*
 * Contract for the main container screen. The view switches between the home, knowledge, shop,
 * message and mine sections, shows patient members and receives update-check results. The
 * presenter sets up the call UI, looks up doctors by id, fetches cities, checks for updates and
 * for an empty patient list, and fetches the last system message. The model only persists city
 * lists.
 */
package com.zennerix.internet_hospital_patient.home.contract;

import android.content.Context;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ApkUpdateInfo;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ResCityListBean;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResPatientListBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

import java.util.List;

public interface MainContract {
    interface View extends IBaseView {

        void switchToHome();

        void switchToKnowledge();

        void switchToShop();

        void switchToMessage();

        void switchToMine();

        void showPatientMembers(List<ResPatientListBean.DataBean> dataBeans);

        void checkUpdateResult(ApkUpdateInfo updateInfo);

    }

    interface Presenter extends IBasePresenter {

        void initCallKitUI(Context context);

        /**
         * Takes an array of doctor ids together with a type.
         */
        void getDoctorDetailById(long[] doctorIds, int type);

        void httpGetCityList();

        void checkUpdate();

        void checkPatientNull();

        void fetchLastSystemMsg();
    }

    interface Model extends IRepoModel {

        /**
         * MainModel hands both lists straight to RegionManager, each through its own method.
         */
        void saveCityList(List<ResCityListBean.DataBean> dataBeans);

        void saveOffLineList(List<ResCityListBean.DataBean> dataBeans);
    }
}
