package com.zennerix.internet_hospital_patient.im.config;

import android.content.Context;
import android.os.Environment;

import com.netease.nim.poly_patient.DemoCache;
import com.netease.nim.poly_patient.config.preference.UserPreferences;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import java.io.File;

/**
 * Options the IM SDK starts with: storage under the app cache dir ("<cache>/nim", the SDK writes
 * its log to log/nim_sdk.log there), the notification config the user saved (else the given
 * one), and team read receipts on.
 */
public class NimSDKOptionConfig {

    public static SDKOptions getSDKOptions(Context context, StatusBarNotificationConfig notificationConfig) {
        SDKOptions options = new SDKOptions();
        options.statusBarNotificationConfig = loadStatusBarNotificationConfig(notificationConfig);
        options.sdkStorageRootPath = getAppCacheDir(context);
        options.preloadAttach = true;
        options.thumbnailSize = context.getResources().getDisplayMetrics().widthPixels / 2;
        options.sessionReadAck = true;
        options.enableTeamMsgAck = true;
        options.teamNotificationMessageMarkUnread = false;
        options.improveSDKProcessPriority = true;
        return options;
    }

    /**
     * "<external cache>/nim" when external storage is mounted, else "<internal cache>/nim".
     */
    public static String getAppCacheDir(Context context) {
        File base = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            base = context.getExternalCacheDir();
        }
        if (base == null) {
            base = context.getCacheDir();
        }
        return base.getAbsolutePath() + "/nim";
    }

    private static StatusBarNotificationConfig loadStatusBarNotificationConfig(StatusBarNotificationConfig defaultConfig) {
        StatusBarNotificationConfig saved = UserPreferences.getStatusConfig();
        StatusBarNotificationConfig config = saved != null ? saved : defaultConfig;
        if (saved != null && defaultConfig != null) {
            // Where a tap on a notification leads is the app's choice, not a saved setting.
            saved.notificationEntrance = defaultConfig.notificationEntrance;
        }
        DemoCache.setNotificationConfig(config);
        return config;
    }
}
