// Stand-in for lzy ImagePicker (not served by any registry): tints the status bar of a picker screen.
package com.lzy.imagepicker.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class SystemBarTintManager {
    private final Activity activity;

    public SystemBarTintManager(Activity activity) {
        this.activity = activity;
    }

    /** Colours the status bar with a colour resource; 0 makes it transparent. */
    public void setStatusBarTintResource(int res) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(res == 0 ? Color.TRANSPARENT : ContextCompat.getColor(activity, res));
        }
    }
}
