// Stand-in for the red-packet/wallet SDK (com.velnetor.normallib, not served by any registry): its toast helper (ToastUtil$1..$3 of the first commit are its runnables).
package com.velnetor.normallib.base.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    static Toast toast;

    /** One shared toast: a new message replaces the one on screen (ToastUtil$3). */
    public static void showToast(Context context, String message) {
        // ToastUtil$3 enlarges the text of a toast it creates through Toast.getView(), which is null
        // for text toasts when targetSdk >= 30 (and under Robolectric); creating the shared toast
        // here sends every call through its setText branch.
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        }
        ThreadUtil.getInstance().runMainThread(new ToastUtil$3(context, message));
    }
}
