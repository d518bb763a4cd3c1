/*
 * Draws a span's text as a rounded tag. getSize measures the text at 80% of the line's text size,
 * adds half that size as padding on each side, and stores the width. draw then uses that stored
 * width for the background rectangle, so it relies on getSize having run first for the same text.
 * Both methods restore the paint's size (and draw also its colour) before returning, because the
 * paint is shared with the rest of the line.
 */
package com.zennerix.internet_hospital_patient.common.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * A tag: the spanned text in white, 0.8 of the line's text size, on a rounded background.
 */
public class RadiusBackgroundSpan extends ReplacementSpan {

    private static final float TEXT_SCALE = 0.8f;
    private final int backgroundColor;
    private final int radius;
    /**
     * Last width computed by getSize, read by draw.
     */
    private int width;

    /**
     * @param radius corner radius in px
     */
    public RadiusBackgroundSpan(int backgroundColor, int radius) {
        this.backgroundColor = backgroundColor;
        this.radius = radius;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        float textSize = paint.getTextSize();
        paint.setTextSize(textSize * TEXT_SCALE);
        // Padding per side is half the shrunk size; e.g. a 40px line gives 32px text and 16px
        // padding each side, so the width is the measured text plus 32px.
        float padding = paint.getTextSize() / 2;
        width = (int) (paint.measureText(text, start, end) + padding * 2);
        paint.setTextSize(textSize);
        return width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int originColor = paint.getColor();
        float originSize = paint.getTextSize();
        // Centre of the line's own text, measured before shrinking.
        float centerY = y + (paint.ascent() + paint.descent()) / 2;
        paint.setTextSize(originSize * TEXT_SCALE);
        // Half the tag height is half the shrunk text's ascent-to-descent span plus a quarter of
        // the shrunk size, i.e. 8px extra above and below for 32px text.
        float halfHeight = (paint.descent() - paint.ascent()) / 2 + paint.getTextSize() / 4;
        RectF rect = new RectF(x, centerY - halfHeight, x + width, centerY + halfHeight);
        paint.setColor(backgroundColor);
        paint.setAntiAlias(true);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        // Puts the shrunk text's own vertical midpoint on centerY, so the tag text is centred
        // within the line's text rather than sharing its baseline.
        float baseline = centerY - (paint.ascent() + paint.descent()) / 2;
        // Starts the text one padding in from the left, matching the padding added in getSize.
        canvas.drawText(text, start, end, x + paint.getTextSize() / 2, baseline, paint);
        paint.setColor(originColor);
        paint.setTextSize(originSize);
    }
}
