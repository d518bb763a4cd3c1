package com.velnetor.normallib.rp.ui;

import android.text.Editable;

import com.velnetor.normallib.base.listener.SimpleTextWatcher;

/**
 * Recomputes the next-button state after each change to the name field.
 */
class CheckUserInfoActivity$1 extends SimpleTextWatcher {
    final CheckUserInfoActivity this$0;

    CheckUserInfoActivity$1(CheckUserInfoActivity this$02) {
        this.this$0 = this$02;
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        this.this$0.updateButtonState();
    }
}
