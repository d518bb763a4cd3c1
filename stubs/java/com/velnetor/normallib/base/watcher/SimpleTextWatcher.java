// Stand-in for the red-packet/wallet SDK (com.velnetor.normallib, not served by any registry): a TextWatcher with empty methods.
package com.velnetor.normallib.base.watcher;

import android.text.Editable;
import android.text.TextWatcher;

public class SimpleTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
