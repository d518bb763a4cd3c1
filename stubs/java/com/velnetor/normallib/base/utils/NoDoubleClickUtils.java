// Stand-in for the red-packet/wallet SDK (com.velnetor.normallib, not served by any registry): its repeated-tap guard.
package com.velnetor.normallib.base.utils;

import android.os.SystemClock;

public class NoDoubleClickUtils {
    private static final long INTERVAL_MS = 800;
    private static long lastClickTime = -1;

    /** True when the previous tap was less than 800 ms ago. */
    public static synchronized boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean doubled = lastClickTime >= 0 && now - lastClickTime < INTERVAL_MS;
        lastClickTime = now;
        return doubled;
    }
}
