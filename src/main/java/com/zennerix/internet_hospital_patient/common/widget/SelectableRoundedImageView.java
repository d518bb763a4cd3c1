/*
 * ImageView that clips everything it draws to a rounded rectangle covering the whole view. The
 * constructor sets all four corner radii to 8dp converted to pixels. onDraw rebuilds the clip path
 * from the current width and height on every draw, so size changes need no extra handling.
 */
package com.zennerix.internet_hospital_patient.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView clipped to rounded corners (8dp).
 */
public class SelectableRoundedImageView extends AppCompatImageView {

    /**
     * Eight values, an x and a y radius per corner, in the order Path.addRoundRect reads them:
     * top-left, top-right, bottom-right, bottom-left.
     */
    private final float[] radii = new float[8];
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public SelectableRoundedImageView(Context context) {
        this(context, null);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // E.g. at density 3 the radius is 24px.
        float r = 8 * context.getResources().getDisplayMetrics().density;
        setCornerRadii(r, r, r, r);
    }

    /** Radii in px: top-left, top-right, bottom-right, bottom-left. */
    private void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        canvas.save();
        // Clipping between save and restore limits the rounding to this view's own drawing.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
