package com.velnetor.normallib.base.utils;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Routes every message through one shared static toast, so a new message replaces the one on
 * screen instead of queueing.
 */
final class ToastUtil$3 implements Runnable {
    final Context val$context;
    final String val$message;

    ToastUtil$3(Context context, String str) {
        this.val$context = context;
        this.val$message = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The first call creates the toast with this context, and later calls keep that context.
        if (ToastUtil.toast == null) {
            ToastUtil.toast = Toast.makeText(this.val$context, this.val$message, 0);
            if (ToastUtil.toast.getView() != null) {
                ((TextView) ToastUtil.toast.getView().findViewById(16908299)).setTextSize(2, 16.0f);
            }
            ToastUtil.toast.show();
            return;
        }
        ToastUtil.toast.setText(this.val$message);
        ToastUtil.toast.show();
    }
}
