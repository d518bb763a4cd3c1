/*
 * Prefixes the text present at construction with an asterisk coloured from the app's color_FF736E
 * resource.
 */
package com.zennerix.internet_hospital_patient.common.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.zennerix.internet_hospital_patient.R;
import com.zennerix.internet_hospital_patient.common.SophixStubApplication;

public class RemindTextView extends AppCompatTextView {

    private CharSequence oriText;
    /**
     * The colour is resolved through the application instance, not the view's own context.
     */
    ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(SophixStubApplication.getInstance(), R.color.color_FF736E));

    public RemindTextView(Context context) {
        // This constructor skips init, so a view built in code gets no asterisk.
        super(context);
    }

    public RemindTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RemindTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        // Captures only the text present at construction, e.g. from XML; a later setText replaces
        // the whole marked text.
        oriText = getText();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("*").append(oriText);
        // Colours only the first character, the asterisk; the exclusive bounds keep the span from
        // spreading onto text inserted at either edge.
        builder.setSpan(colorSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        setText(builder);
    }


}
