package com.velnetor.normallib.base.utils;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Same as ToastUtil$1 except it uses the long duration. Each run builds its own toast.
 */
final class ToastUtil$2 implements Runnable {
    final Context val$context;
    final String val$message;

    ToastUtil$2(Context context, String str) {
        this.val$context = context;
        this.val$message = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        Toast toast = Toast.makeText(this.val$context, this.val$message, 1);
        if (toast.getView() != null) {
            ((TextView) toast.getView().findViewById(16908299)).setTextSize(2, 16.0f);
        }
        toast.show();
    }
}
