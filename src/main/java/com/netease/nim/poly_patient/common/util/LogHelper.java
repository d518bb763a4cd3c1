package com.netease.nim.poly_patient.common.util;

import android.content.Context;
import android.util.Log;

import com.netease.nim.poly_patient.DemoCache;

import java.io.File;

/**
 * Sets up the directory the IM modules write their logs to (app files dir + /nim/log).
 */
public class LogHelper {
    private static final String TAG = "LogHelper";

    private static String logDir;

    public static void init() {
        Context context = DemoCache.getContext();
        if (context == null) {
            return;
        }
        File dir = new File(context.getFilesDir(), "nim/log");
        if (!dir.exists() && !dir.mkdirs()) {
            Log.w(TAG, "cannot create log dir " + dir);
            return;
        }
        logDir = dir.getAbsolutePath();
    }

    /**
     * Null until init() has run with a context.
     */
    public static String getLogDir() {
        return logDir;
    }
}
