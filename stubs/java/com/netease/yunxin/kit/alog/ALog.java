// Stand-in for NetEase Yunxin ALog (not served by any registry): writes to logcat.
package com.netease.yunxin.kit.alog;

import android.util.Log;

public class ALog {
    private static final String TAG = "ALog";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
