// Stand-in for NetEase SDK's highavailable log helper (not served by any registry): writes to logcat.
package com.netease.nim.highavailable;

import android.util.Log;

public class LogUtils {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
