/*
 * Shows toasts through one shared static Toast: each call cancels the toast still showing, then
 * creates and shows a new one. A null context shows nothing.
 */
package com.evnonor.framework.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short and long toasts. A new toast replaces the one still showing.
 */
public class ToastUtil {

    private static Toast sToast;

    public static void showToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToastLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String msg, int duration) {
        if (context == null) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        // The application context keeps the static field from holding on to an activity.
        sToast = Toast.makeText(context.getApplicationContext(), msg, duration);
        sToast.show();
    }
}
