/*
 * Draws a text view over a filled rounded rectangle whose colour and corner radius come from XML
 * attributes or setters. The fill is painted in onDraw before the text, and the normal background
 * is removed so it does not cover or replace the shape.
 */
package com.zennerix.internet_hospital_patient.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zennerix.internet_hospital_patient.R;

public class RoundCornerTextView extends AppCompatTextView {
    /**
     * Radius in pixels for both axes; 100 px turns a short view into a pill shape.
     */
    private int roundCorner = 100;

    /**
     * Zero skips the fill entirely, so the fully transparent colour value is never painted.
     */
    private int bgColor = 0;


    private RectF tempRect = new RectF();

    public RoundCornerTextView(Context context) {
        super(context);
    }

    public RoundCornerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundCornerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerTextView);
        // Index 1 of the styleable holds the radius and index 0 the colour; the TypedArray is
        // recycled after reading.
        roundCorner = a.getDimensionPixelSize(1, roundCorner);
        bgColor = a.getColor(0, bgColor);
        setBackground(null);
        a.recycle();

    }


    /**
     * Takes effect at the next draw of the view.
     */
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setRoundCorner(int roundCorner) {
        this.roundCorner = roundCorner;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bgColor != 0) {
            // The text paint is borrowed for the fill, and its style and colour are changed before
            // super.onDraw draws the text.
            TextPaint textPaint = getPaint();
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(bgColor);
            tempRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
            canvas.drawRoundRect(tempRect, roundCorner, roundCorner, textPaint);
        }
        super.onDraw(canvas);
    }

}
