/*
 * A full-size overlay view that draws a pill-shaped count at a chosen corner, edge or centre of
 * the view it is bound to. Each setter stores its value, requests a redraw and returns this for
 * chaining. bindTarget lays the overlay over the target. A FrameLayout target receives it as its
 * last child, so it draws on top. Any other target is replaced in its parent by a new FrameLayout
 * holding the target and then the badge, and that frame keeps the target's position, layout params
 * and id. Nothing is drawn while the number is zero or negative.
 */
package com.zennerix.internet_hospital_patient.common.widget.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Badge drawn as a view laid over the target: the target's FrameLayout gets it as a top child,
 * any other target is first wrapped in a FrameLayout that takes its place.
 */
public class QBadgeView extends View implements Badge {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badgeRect = new RectF();
    /**
     * Display density, used to turn the dp paddings in onDraw into pixels.
     */
    private final float density;
    private int badgeNumber;
    private int gravity = Gravity.END | Gravity.TOP;

    public QBadgeView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        backgroundPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 10sp text, scaled with the user's font-size setting through scaledDensity.
        textPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        this.badgeNumber = badgeNumber;
        invalidate();
        return this;
    }

    public int getBadgeNumber() {
        return badgeNumber;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge bindTarget(View targetView) {
        // A view can have only one parent, so binding again first detaches the badge from its
        // earlier target.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup.LayoutParams fill = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The badge fills the target's frame and onDraw places the pill inside it. A target that
        // is neither a FrameLayout nor inside a ViewGroup leaves the badge unattached.
        if (targetView instanceof FrameLayout) {
            ((FrameLayout) targetView).addView(this, fill);
        } else if (targetView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) targetView.getParent();
            int index = parent.indexOfChild(targetView);
            ViewGroup.LayoutParams targetParams = targetView.getLayoutParams();
            parent.removeView(targetView);
            FrameLayout container = new FrameLayout(getContext());
            // The container takes over the target's id and the target gives it up, so a lookup by
            // that id finds the container and no two views share it.
            container.setId(targetView.getId());
            targetView.setId(View.NO_ID);
            container.addView(targetView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this, fill);
            // Reinserting at the old index with the target's original params puts the container
            // exactly where the target was.
            parent.addView(container, index, targetParams);
        }
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (badgeNumber <= 0) {
            return;
        }
        String text = badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The pill is the text height plus 4dp and at least as wide as it is tall. E.g. a 30px
        // text height at density 3 gives a height of 42; a 15px-wide "5" gives max(42, 39) = 42, a
        // circle.
        float height = (fm.descent - fm.ascent) + 4 * density;
        float width = Math.max(height, textPaint.measureText(text) + 8 * density);
        // Start/end are resolved to left/right for the current layout direction; anything other
        // than left or centre puts the pill at the right edge.
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        float left = horizontal == Gravity.LEFT ? 0 : horizontal == Gravity.CENTER_HORIZONTAL
                ? (getWidth() - width) / 2 : getWidth() - width;
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        // Vertically, anything other than bottom or centre puts the pill at the top.
        float top = vertical == Gravity.BOTTOM ? getHeight() - height : vertical == Gravity.CENTER_VERTICAL
                ? (getHeight() - height) / 2 : 0;
        badgeRect.set(left, top, left + width, top + height);
        // A corner radius of half the height makes both ends fully round.
        canvas.drawRoundRect(badgeRect, height / 2, height / 2, backgroundPaint);
        // Shifts the baseline so the text's midpoint sits on the pill's centre.
        float baseline = badgeRect.centerY() - (fm.ascent + fm.descent) / 2;
        canvas.drawText(text, badgeRect.centerX(), baseline, textPaint);
    }
}
