package com.zennerix.internet_hospital_patient.common;

import com.evnonor.framework.util.SharedPreUtil;

/**
 * Local settings kept in SharedPreferences: whether the user guide has been seen and the
 * account's "message notification" switch as last read from the server.
 */
public class SettingManager {

    private static final String KEY_GUIDED = "sp_is_guided";
    private static final String KEY_NOTIFICATION_OPEN = "sp_is_notification_open";

    private SettingManager() {
    }

    private static class SettingManagerWrapper {
        private static final SettingManager INSTANCE = new SettingManager();
    }

    public static SettingManager get() {
        return SettingManagerWrapper.INSTANCE;
    }

    public static boolean isGuided() {
        return SharedPreUtil.getBoolean(App.getInstance(), KEY_GUIDED, false);
    }

    public static void setIsGuided() {
        SharedPreUtil.putBoolean(App.getInstance(), KEY_GUIDED, true);
    }

    public static boolean isIsNotificationOpen() {
        return SharedPreUtil.getBoolean(App.getInstance(), KEY_NOTIFICATION_OPEN, true);
    }

    public void setIsNotificationOpen(boolean isNotificationOpen) {
        SharedPreUtil.putBoolean(App.getInstance(), KEY_NOTIFICATION_OPEN, isNotificationOpen);
    }
}
