/*
 * Shows centred toasts through one shared static Toast. The first call builds it from the
 * application context and centres it. Later calls only replace the text and show it again, so a
 * new message replaces the one on screen instead of queueing behind it. The duration is fixed when
 * the toast is first created: after a short toast exists, showToastLong stays short, and the
 * reverse also holds.
 */
package com.zennerix.internet_hospital_patient.common.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class CenterToastUtil {
    private static Toast mToast;

    public static void showToast(Context context, String content) {
        if (null == mToast) {
            // Uses the application context because the static field outlives any Activity passed
            // in.
            mToast = Toast.makeText(context.getApplicationContext(), content, Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            mToast.setText(content);
        }
        mToast.show();
    }

    public static void showToast(Context context, int resId) {
        if (null == mToast) {
            mToast = Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            mToast.setText(resId);
        }
        mToast.show();
    }

    public static void showToastLong(Context context, String content) {
        if (null == mToast) {
            mToast = Toast.makeText(context.getApplicationContext(), content, Toast.LENGTH_LONG);
            mToast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            mToast.setText(content);
        }
        mToast.show();
    }

    /**
     * The int parameter is passed on as a string resource id, even though it is named content.
     */
    public static void showToastLong(Context context, int content) {
        if (null == mToast) {
            mToast = Toast.makeText(context.getApplicationContext(), content, Toast.LENGTH_LONG);
            mToast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            mToast.setText(content);
        }
        mToast.show();
    }
}
