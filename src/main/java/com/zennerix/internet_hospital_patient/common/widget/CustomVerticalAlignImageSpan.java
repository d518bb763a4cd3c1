/*
 * Image span whose drawable is centred on the vertical midpoint of the surrounding text rather
 * than on the baseline or line bottom. When the drawable is taller than the font, getSize widens
 * the line's font metrics evenly about that midpoint. draw translates the canvas so the drawable's
 * centre lands on the same point. The verticalAlignment passed in is stored by ImageSpan but
 * neither override reads it.
 */
package com.zennerix.internet_hospital_patient.common.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * ImageSpan drawn centred on the text of its line (e.g. a bullet dot before each line), whatever
 * the drawable's height; the line height grows when the drawable is taller than the text.
 */
public class CustomVerticalAlignImageSpan extends ImageSpan {

    public CustomVerticalAlignImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        android.graphics.Rect bounds = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            // Example: ascent -30 and descent 8 give a font height of 38 and a centre of -11; a
            // 50px drawable then sets ascent/top to -36 and descent/bottom to 14.
            if (bounds.height() > fontHeight) {
                int center = pfm.ascent + fontHeight / 2;
                fm.ascent = fm.top = center - bounds.height() / 2;
                fm.descent = fm.bottom = center + bounds.height() / 2;
            } else {
                fm.ascent = pfm.ascent;
                fm.descent = pfm.descent;
                fm.top = pfm.top;
                fm.bottom = pfm.bottom;
            }
        }
        // The width is the bounds' right edge, so the drawable's bounds must already be set when
        // the span is measured.
        return bounds.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
        // y is the baseline; adding the average of ascent (negative) and descent gives the text's
        // vertical midpoint.
        float textCenter = y + (pfm.descent + pfm.ascent) / 2f;
        canvas.save();
        // save/restore keeps this translation from affecting later drawing on the shared canvas.
        canvas.translate(x, textCenter - drawable.getBounds().height() / 2f);
        drawable.draw(canvas);
        canvas.restore();
    }
}
