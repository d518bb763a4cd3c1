// Stand-in for the red-packet/wallet SDK (com.velnetor.normallib, not served by any registry): its wheel picker: five rows, the centre one is picked; drag to turn, wraps when circular.
package com.velnetor.normallib.wallet.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private final List<Object> data = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final float itemHeight;
    private boolean circle;
    private int centerIndex;
    /** Drag distance since the centre item last changed; positive moves the rows down. */
    private float offset;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = 40 * getResources().getDisplayMetrics().density;
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        linePaint.setColor(Color.LTGRAY);
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void addData(Object item) {
        data.add(item);
        invalidate();
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
        invalidate();
    }

    public void setCenterItem(int index) {
        if (!data.isEmpty()) {
            centerIndex = Math.max(0, Math.min(index, data.size() - 1));
            offset = 0;
            invalidate();
        }
    }

    public int getDataSize() {
        return data.size();
    }

    public Object getCenterItem() {
        return data.isEmpty() ? null : data.get(centerIndex);
    }

    public int getCenterIndex() {
        return centerIndex;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getResources().getDisplayMetrics().widthPixels : width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        int size = data.size();
        float baseline = -(textPaint.ascent() + textPaint.descent()) / 2;
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = centerIndex + i;
            if (circle && size > 0) {
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float y = centerY + i * itemHeight + offset;
            boolean centre = Math.abs(y - centerY) < itemHeight / 2;
            textPaint.setColor(centre ? 0xFF333333 : 0xFFAAAAAA);
            canvas.drawText(String.valueOf(data.get(index)), getWidth() / 2f, y + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                while (offset >= itemHeight / 2 && step(-1)) {
                    offset -= itemHeight;
                }
                while (offset <= -itemHeight / 2 && step(1)) {
                    offset += itemHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Moves the centre by one row; false at either end of a non-circular wheel. */
    private boolean step(int direction) {
        int next = centerIndex + direction;
        if (circle) {
            centerIndex = (next + data.size()) % data.size();
            return true;
        }
        if (next < 0 || next >= data.size()) {
            offset = 0;
            return false;
        }
        centerIndex = next;
        return true;
    }
}
