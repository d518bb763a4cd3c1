// Stand-in for NetEase Yunxin CallKit UI (not served by any registry): call-kit options and their builder.
package com.netease.yunxin.nertc.ui;

import android.app.Activity;

import com.netease.lava.nertc.sdk.NERtcOption;

import kotlin.jvm.functions.Function1;

public class CallKitUIOptions {
    public String rtcAppKey;
    public String currentUserAccId;
    public long timeOutMillisecond;
    /** Gets the invitation, gives the notification look. */
    public Function1<Object, CallKitNotificationConfig> notificationConfigFetcher;
    public boolean resumeBGInvitation;
    public Class<? extends Activity> p2pVideoActivity;
    public Class<? extends Activity> p2pAudioActivity;
    public NERtcOption rtcSdkOption;

    public static class Builder {
        private final CallKitUIOptions options = new CallKitUIOptions();

        public Builder rtcAppKey(String appKey) {
            options.rtcAppKey = appKey;
            return this;
        }

        public Builder currentUserAccId(String accId) {
            options.currentUserAccId = accId;
            return this;
        }

        public Builder timeOutMillisecond(long millis) {
            options.timeOutMillisecond = millis;
            return this;
        }

        public Builder notificationConfigFetcher(Function1<Object, CallKitNotificationConfig> fetcher) {
            options.notificationConfigFetcher = fetcher;
            return this;
        }

        public Builder resumeBGInvitation(boolean resume) {
            options.resumeBGInvitation = resume;
            return this;
        }

        public Builder p2pVideoActivity(Class<? extends Activity> activity) {
            options.p2pVideoActivity = activity;
            return this;
        }

        public Builder p2pAudioActivity(Class<? extends Activity> activity) {
            options.p2pAudioActivity = activity;
            return this;
        }

        public Builder rtcSdkOption(NERtcOption option) {
            options.rtcSdkOption = option;
            return this;
        }

        public CallKitUIOptions build() {
            return options;
        }
    }
}
