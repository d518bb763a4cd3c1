// Stand-in for NetEase Yunxin CallKit UI (not served by any registry; no calls here): keeps the options it is started with.
package com.netease.yunxin.nertc.ui;

import android.content.Context;

public class CallKitUI {
    private static CallKitUIOptions options;

    public static void init(Context context, CallKitUIOptions callKitUIOptions) {
        options = callKitUIOptions;
    }

    public static CallKitUIOptions getOptions() {
        return options;
    }
}
