/*
 * Defines profile settings: the Presenter updates the nickname, head icon URL and notification
 * switch and logs out. The View has a refresh callback for each of those three values, and the
 * Model takes a ResUserSettingBean to save.
 */
package com.zennerix.internet_hospital_patient.user.contract;

import com.zennerix.internet_hospital_patient.common.mvp.IRepoModel;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResUserSettingBean;
import com.evnonor.framework.mvp.IBasePresenter;
import com.evnonor.framework.mvp.IBaseView;

public interface SettingContract {

    interface Model extends IRepoModel{
        void saveUserSetting(ResUserSettingBean.DataBean data);
    }

    interface View extends IBaseView{
        void refreshUserName(String name);
        void refreshHeadIcon(String url);
        void refreshNotificationState(boolean isOpen);
    }

    interface Presenter extends IBasePresenter{
        void updateNick(String name);
        void updateHeadIcon(String url);
        void updateNotificationState(boolean isOpen);

        void logout();
    }

}
