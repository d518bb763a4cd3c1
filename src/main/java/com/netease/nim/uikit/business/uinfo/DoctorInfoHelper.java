/*
 * Process-wide static flag, false until setIsRpPermit sets it; isRpPermit reads it.
 */
package com.netease.nim.uikit.business.uinfo;

public class DoctorInfoHelper {
    private static boolean mIsRpPermit = false;

    public static void setIsRpPermit(boolean isRpPermit) {
        mIsRpPermit = isRpPermit;
    }

    public static boolean isRpPermit() {
        return mIsRpPermit;
    }
}
