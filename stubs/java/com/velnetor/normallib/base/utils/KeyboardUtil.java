// Stand-in for the red-packet/wallet SDK (com.velnetor.normallib, not served by any registry): its keyboard helper (KeyboardUtil$1 of the first commit is its timer task).
package com.velnetor.normallib.base.utils;

import android.widget.EditText;

import java.util.Timer;

public class KeyboardUtil {
    /** Shows the soft keyboard for the field once the screen has laid it out. */
    public static void popInputMethod(EditText editText) {
        editText.requestFocus();
        new Timer(true).schedule(new KeyboardUtil$1(editText), 300);
    }
}
