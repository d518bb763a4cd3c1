// Stand-in for the red-packet/wallet SDK (com.velnetor.normallib, not served by any registry): its compound-drawable helper.
package com.velnetor.normallib.base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class DrawableUtil {
    /** Puts the drawable at the right of the text when show is true, else removes it. */
    public static void setRightDrawable(Context context, TextView textView, int resId, boolean show) {
        Drawable right = show ? ContextCompat.getDrawable(context, resId) : null;
        Drawable[] d = textView.getCompoundDrawables();
        textView.setCompoundDrawablesWithIntrinsicBounds(d[0], d[1], right, d[3]);
    }
}
