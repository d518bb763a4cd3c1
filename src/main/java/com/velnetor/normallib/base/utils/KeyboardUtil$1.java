/*
 * Timer task that, when it fires, gets the input method service from the captured edit text's own
 * context and asks it to show the soft keyboard for that field, with no extra flags.
 */
package com.velnetor.normallib.base.utils;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

final class KeyboardUtil$1 extends TimerTask {
    final EditText val$text;

    KeyboardUtil$1(EditText editText) {
        this.val$text = editText;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        ((InputMethodManager) this.val$text.getContext().getSystemService("input_method")).showSoftInput(this.val$text, 0);
    }
}
