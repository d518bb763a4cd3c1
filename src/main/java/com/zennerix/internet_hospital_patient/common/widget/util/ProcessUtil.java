/*
 * Decides whether the app is in the background and returns true unless it finds evidence of the
 * foreground. Above Lollipop it returns false as soon as any running process is marked foreground.
 * On Lollipop and below it compares the top task's package with this app's own package, which is
 * looked up once and cached in a static field.
 */
package com.zennerix.internet_hospital_patient.common.widget.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.evnonor.framework.util.DeviceUtil;

import java.util.List;

public class ProcessUtil {
    /**
     * Cached package name, filled lazily in the pre-Lollipop branch and reused on later calls.
     */
    private static String packaheName = "";

    public static boolean isAppInBackgroundInternal(Context context) {
        ActivityManager am =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.RunningAppProcessInfo> appProcesses =
                    am.getRunningAppProcesses();
            if (appProcesses != null && appProcesses.size() > 0) {
                for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                    if (appProcess.importance ==
                            ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        return false;
                    }
                }
            }
        } else {
            // On LOLLIPOP (21) and below, use the top task to detect background/foreground
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (tasks != null && tasks.size() > 0) {
                ComponentName topActivity = tasks.get(0).topActivity;
                if (topActivity != null) {
                    if (TextUtils.isEmpty(packaheName)) {
                        packaheName = DeviceUtil.getPackageName(context);
                    }
                    // The match ignores case; a top activity from any other package means this app
                    // counts as background.
                    return !topActivity.getPackageName()
                            .equalsIgnoreCase(packaheName);
                }
            }
        }
        // Reached when the list is null or empty, no process is foreground, or the top activity is
        // null; each of these counts as background.
        return true;
    }
}
