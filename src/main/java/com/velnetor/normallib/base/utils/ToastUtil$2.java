/*
 * Runnable that shows a long-duration toast with the captured message; apart from the duration it
 * works like the short variant, including the 16sp text.
 */
package com.velnetor.normallib.base.utils;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

final class ToastUtil$2 implements Runnable {
    final Context context;
    final String message;

    ToastUtil$2(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public void run() {
        Toast toast = Toast.makeText(this.context, this.message, Toast.LENGTH_LONG);
        // A null view skips the resize and the toast still shows at its default size, so this
        // check is needed before findViewById.
        if (toast.getView() != null) {
            ((TextView) toast.getView().findViewById(android.R.id.message)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        }
        toast.show();
    }
}
