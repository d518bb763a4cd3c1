package com.zennerix.internet_hospital_patient.common.util;

import android.os.Build;

/**
 * Device facts for the User-Agent header.
 */
public class SystemUtil {

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }
}
