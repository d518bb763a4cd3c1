/*
 * Colours the status bar from a colour resource and picks dark or light icons by the colour's
 * brightness; also reads the status bar height from platform resources.
 */
package com.evnonor.framework.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * Status bar colouring. A light colour gets dark status bar icons, a dark one light icons.
 */
public class StatusBarUtil {

    public static void setStatusBarByPureColor(Activity activity, @ColorRes int colorRes) {
        int color = ContextCompat.getColor(activity, colorRes);
        Window window = activity.getWindow();
        // Translucent status must be off and the window must draw bar backgrounds for
        // setStatusBarColor to show.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // Light-icon control exists from API 23; on older devices only the colour changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            // Only the light-status-bar bit is changed; other visibility flags are kept.
            int flags = decor.getSystemUiVisibility();
            if (isLight(color)) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // 0 when the platform has no such dimension.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    private static boolean isLight(int color) {
        double luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        // A weighted brightness over 186 counts as light. White gives 255, so icons turn dark;
        // (100,150,200) gives 29.9 + 88.05 + 22.8 = 140.75, so icons turn light.
        return luminance > 186;
    }
}
