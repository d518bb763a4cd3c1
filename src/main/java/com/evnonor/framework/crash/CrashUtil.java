package com.evnonor.framework.crash;

import android.os.Environment;

import java.io.File;

/**
 * Where crash logs are kept: one file per process in the app's folder on external storage.
 */
public class CrashUtil {

    /**
     * e.g. &lt;external&gt;/Android/data/com.example.app/files/crash/com.example.app.log for process
     * "com.example.app".
     */
    public static String getCrashFilePath(String processName) {
        int colon = processName.indexOf(':');
        String packageName = colon >= 0 ? processName.substring(0, colon) : processName;
        File dir = new File(Environment.getExternalStorageDirectory(),
                "Android/data/" + packageName + "/files/crash");
        return new File(dir, processName.replace(':', '_') + ".log").getAbsolutePath();
    }
}
