// Stand-in for NetEase Yunxin CallKit UI (not served by any registry): notification look for incoming calls.
package com.netease.yunxin.nertc.ui;

public class CallKitNotificationConfig {
    public final int notificationIconRes;

    public CallKitNotificationConfig(int notificationIconRes) {
        this.notificationIconRes = notificationIconRes;
    }
}
