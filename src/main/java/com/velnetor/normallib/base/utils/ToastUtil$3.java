/*
 * Runnable that shows a short toast through the single toast object kept in ToastUtil.toast, so
 * repeated messages reuse that one toast rather than creating a new one each time.
 */
package com.velnetor.normallib.base.utils;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

final class ToastUtil$3 implements Runnable {
    final Context context;
    final String message;

    ToastUtil$3(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The first run creates the shared toast, sizes its text and shows it; every later run
        // only swaps the text and shows it again, so it keeps the 16sp size and the context from
        // that first run.
        if (ToastUtil.toast == null) {
            ToastUtil.toast = Toast.makeText(this.context, this.message, Toast.LENGTH_SHORT);
            if (ToastUtil.toast.getView() != null) {
                ((TextView) ToastUtil.toast.getView().findViewById(android.R.id.message)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
            }
            ToastUtil.toast.show();
            return;
        }
        ToastUtil.toast.setText(this.message);
        ToastUtil.toast.show();
    }
}
