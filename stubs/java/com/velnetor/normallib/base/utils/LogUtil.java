// Stand-in for the red-packet/wallet SDK (com.velnetor.normallib, not served by any registry): its log helper.
package com.velnetor.normallib.base.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "normallib";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
