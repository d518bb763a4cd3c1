/*
 * Reads and clears the stored login token and stores IM credentials through the UserManager
 * singleton, so the welcome screen's session state is kept in one place.
 */
package com.zennerix.internet_hospital_patient.home.model;

import com.zennerix.internet_hospital_patient.common.UserManager;
import com.zennerix.internet_hospital_patient.common.mvp.MvpModel;
import com.zennerix.internet_hospital_patient.common.repo.userbean.ResUserConfigBean;
import com.zennerix.internet_hospital_patient.home.contract.WelcomeContract;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

public class WelcomeModel extends MvpModel implements WelcomeContract.Model {
    public String getToken() {
        return UserManager.get().getToken();
    }

    /**
     * Blanks the token and all three IM credentials, then logs the analytics SDK out, so no
     * account data survives the reset.
     */
    public void clearToken() {
        UserManager.get().setToken("");
        UserManager.get().setImAppKey("");
        UserManager.get().setIMPassword("");
        UserManager.get().setImAccount("");
        SensorsDataAPI.sharedInstance().logout();
    }

    /**
     * Copies the config's uniform id, token and app id into the IM account, password and app key
     * slots that clearToken empties.
     */
    public void saveUserInfo(ResUserConfigBean.DataBean data) {
        UserManager.get().setImAccount(data.getUniform_id());
        UserManager.get().setIMPassword(data.getWangyi_token());
        UserManager.get().setImAppKey(data.getWangyi_im_sadkappid());

    }
}
