/*
 * Mutable settings for the push notification channel. It is pre-filled with a default id, name,
 * description and high importance, so a plain new instance can be used as is.
 * NotificationMgr.setConfig reads all four values when it creates the channel.
 */
package com.evnonor.lib_multi_push.handler;

import android.app.NotificationManager;

/**
 * The notification channel push messages are shown in (Android 8+).
 */
public class NotifyChanelConfig {
    /**
     * Notifications must be posted with this id. Changing it and calling setConfig again creates a
     * second channel rather than renaming the first.
     */
    private String channelId = "push_message";
    private String channelName = "消息推送";
    private String description = "订单、问诊和系统消息通知";
    private int importance = NotificationManager.IMPORTANCE_HIGH;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getImportance() {
        return importance;
    }

    public void setImportance(int importance) {
        this.importance = importance;
    }
}
