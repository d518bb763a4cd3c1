// Stand-in for the NetEase IM SDK (not served by any registry): process helpers.
package com.netease.nimlib.sdk.util;

import android.app.Application;
import android.content.Context;

public class NIMUtil {
    public static boolean isMainProcess(Context context) {
        String process = Application.getProcessName();
        return process == null || process.equals(context.getPackageName());
    }
}
