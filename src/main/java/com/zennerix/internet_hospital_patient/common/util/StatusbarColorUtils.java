/*
 * Switches the status-bar icons of an activity's window between dark and light. It first tries two
 * vendor-specific hidden fields on WindowManager.LayoutParams through reflection, setting or
 * clearing the flag bit in the vendor flags word and reapplying the attributes. When those fields
 * are absent, it falls back to toggling the standard light-status-bar bit on the decor view.
 */
package com.zennerix.internet_hospital_patient.common.util;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * Dark (or light) status-bar icons on Flyme, whose older versions use their own window flag;
 * elsewhere the standard light-status-bar flag is used.
 */
public class StatusbarColorUtils {

    public static void setMeiZuStatusBarColor(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        try {
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The flag bit is read from a static field, hence the null receiver; the flags word is
            // read from this window's own parameters.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            meizuFlags.setInt(lp, dark ? value | bit : value & ~bit);
            window.setAttributes(lp);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // Reached when the vendor fields are absent; only the light-status-bar bit changes,
            // and the other system UI flags keep their values.
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
