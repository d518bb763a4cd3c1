// Stand-in for the red-packet/wallet SDK (com.velnetor.normallib, not served by any registry): its input field with a label that floats above once text is entered.
package com.velnetor.normallib.base.view.floattextview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FloatingLabelTextView extends LinearLayout {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private final TextView labelView;
    private final EditText editText;

    public FloatingLabelTextView(Context context) {
        this(context, null);
    }

    public FloatingLabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        CharSequence hint = null;
        if (attrs != null) {
            int res = attrs.getAttributeResourceValue(ANDROID_NS, "hint", 0);
            hint = res != 0 ? context.getText(res) : attrs.getAttributeValue(ANDROID_NS, "hint");
        }
        labelView = new TextView(context);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        labelView.setText(hint);
        labelView.setVisibility(INVISIBLE);
        editText = new EditText(context);
        editText.setHint(hint);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                labelView.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        addView(labelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getEditText() {
        return editText;
    }

    public Editable getText() {
        return editText.getText();
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }
}
