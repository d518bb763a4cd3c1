// Stand-in for the NetEase IM SDK (not served by any registry): SDK entry; its services are NimServerStandIn's in-memory ones.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {
    private static Context context;
    private static SDKOptions options;
    private static boolean notificationOn = true;

    /** With a LoginInfo the SDK logs in by itself; a rejected token ends in StatusCode.PWD_ERROR. */
    public static void init(Context appContext, LoginInfo info, SDKOptions sdkOptions) {
        context = appContext == null ? null : appContext.getApplicationContext();
        options = sdkOptions;
        if (info != null) {
            NimServerStandIn.get().autoLogin(info);
        }
    }

    public static <T> T getService(Class<T> clazz) {
        return NimServerStandIn.get().service(clazz);
    }

    public static StatusCode getStatus() {
        return NimServerStandIn.get().getStatus();
    }

    public static Context getContext() {
        return context;
    }

    public static SDKOptions getOptions() {
        return options;
    }

    public static void toggleNotification(boolean on) {
        notificationOn = on;
    }

    public static boolean isNotificationOn() {
        return notificationOn;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        if (options == null) {
            options = new SDKOptions();
        }
        options.statusBarNotificationConfig = config;
    }
}
