package com.velnetor.normallib.base.utils;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows a new toast with the short duration and enlarged message text. It differs from ToastUtil$2
 * only in the duration.
 */
final class ToastUtil$1 implements Runnable {
    final Context val$context;
    final String val$message;

    ToastUtil$1(Context context, String str) {
        this.val$context = context;
        this.val$message = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        Toast toast = Toast.makeText(this.val$context, this.val$message, 0);
        if (toast.getView() != null) {
            ((TextView) toast.getView().findViewById(16908299)).setTextSize(2, 16.0f);
        }
        toast.show();
    }
}
