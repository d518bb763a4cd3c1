/*
 * Runnable that shows a short-duration toast with the captured message and raises the message text
 * to 16sp before showing it.
 */
package com.velnetor.normallib.base.utils;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

final class ToastUtil$1 implements Runnable {
    final Context context;
    final String message;

    ToastUtil$1(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public void run() {
        Toast toast = Toast.makeText(this.context, this.message, Toast.LENGTH_SHORT);
        // On newer Android versions getView can return null for plain text toasts, and then the
        // toast keeps its default text size instead of crashing.
        if (toast.getView() != null) {
            ((TextView) toast.getView().findViewById(android.R.id.message)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        }
        toast.show();
    }
}
