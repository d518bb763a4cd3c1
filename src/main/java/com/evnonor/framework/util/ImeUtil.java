package com.evnonor.framework.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers.
 */
public class ImeUtil {

    /**
     * Hides the keyboard shown for view's window; with no view, the activity's window is used.
     */
    public static void hideSoftKeyboard(Context context, View view) {
        if (context == null) {
            return;
        }
        if (view == null && context instanceof Activity) {
            view = ((Activity) context).getWindow().getDecorView();
        }
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
