/*
 * Copies the server's message-notification switch from the user-setting response into
 * SettingManager. That switch is the only part of the response this model stores.
 */
package com.zennerix.internet_hospital_patient.user.model;

import com.zennerix.internet_hospital_patient.common.SettingManager;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResUserSettingBean;
import com.zennerix.internet_hospital_patient.user.contract.SettingContract;

public class SettingModel extends MvpModel implements SettingContract.Model {

    @Override
    public void saveUserSetting(ResUserSettingBean.DataBean userSetting) {
        SettingManager.get().setIsNotificationOpen(userSetting.isIs_on_msnotify());
    }

}
