/*
 * Keeps one static timestamp for the whole process, so a tap on any button blocks taps on every
 * other button for the interval.
 */
package com.zennerix.internet_hospital_patient.common.util;

import android.os.SystemClock;

/**
 * Guards buttons against a second tap within MIN_INTERVAL ms.
 */
public class CheckDoubleClick {

    private static final long MIN_INTERVAL = 800;
    private static long lastClickTime;

    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // A blocked tap does not move lastClickTime. With taps at 1000, 1500 and 1900 ms, the
        // second is refused (500 < 800) and the third passes (900 >= 800).
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
