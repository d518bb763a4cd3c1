/*
 * Detects vendor ROMs, either by a system property that only that ROM sets or by a build field
 * containing the vendor's name.
 */
package com.evnonor.framework.util;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Tells which vendor ROM the device runs, from system properties and build fields.
 */
public class RomUtil {

    public static boolean isMiui() {
        return !TextUtils.isEmpty(getProp("ro.miui.ui.version.name"));
    }

    public static boolean isFlyme() {
        return contains(Build.DISPLAY, "flyme") || contains(getProp("ro.build.display.id"), "flyme");
    }

    public static boolean isOppo() {
        return !TextUtils.isEmpty(getProp("ro.build.version.opporom")) || contains(Build.MANUFACTURER, "oppo");
    }

    public static boolean isVivo() {
        return !TextUtils.isEmpty(getProp("ro.vivo.os.version")) || contains(Build.MANUFACTURER, "vivo");
    }

    private static boolean contains(String value, String part) {
        // Case-insensitive match, so "Flyme 8" contains "flyme"; a null value never matches.
        return value != null && value.toLowerCase().contains(part);
    }

    private static String getProp(String name) {
        // SystemProperties is reached by reflection; any failure yields null, which
        // TextUtils.isEmpty treats the same as an empty value.
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            return (String) get.invoke(null, name);
        } catch (Exception e) {
            return null;
        }
    }
}
