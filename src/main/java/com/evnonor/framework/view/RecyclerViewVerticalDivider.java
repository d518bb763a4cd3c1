/*
 * Extends the framework divider so the drawable appears below each item except the final adapter
 * item. getItemOffsets reserves the drawable's intrinsic height under every other item, and onDraw
 * paints into that gap. Both decide through isLast, so the reserved space and the drawn dividers
 * always agree. mBounds is a scratch rect reused for each child in the draw loop.
 */
package com.evnonor.framework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider for vertical lists, drawn below every item except the last.
 */
public class RecyclerViewVerticalDivider extends DividerItemDecoration {

    private final Rect mBounds = new Rect();

    public RecyclerViewVerticalDivider(Context context) {
        super(context, VERTICAL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Drawable divider = getDrawable();
        // With no drawable, no space is reserved, which matches onDraw drawing nothing in that
        // case.
        if (divider == null || isLast(parent, view, state)) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Drawable divider = getDrawable();
        if (parent.getLayoutManager() == null || divider == null) {
            return;
        }
        c.save();
        int left = 0;
        int right = parent.getWidth();
        // With clip-to-padding, dividers span only the padded width and are clipped out of the top
        // and bottom padding while items scroll through it.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            c.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(parent, child, state)) {
                continue;
            }
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            // Adding the translation keeps the divider with its item during move animations; a
            // child shifted up 20 px draws its divider 20 px higher.
            int bottom = mBounds.bottom + Math.round(child.getTranslationY());
            divider.setBounds(left, bottom - divider.getIntrinsicHeight(), right, bottom);
            divider.draw(c);
        }
        c.restore();
    }

    private static boolean isLast(RecyclerView parent, View child, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(child);
        // A child with no adapter position counts as last and gets no divider. With 5 items,
        // position 4 gives 4 >= 4, so it is last.
        return position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1;
    }
}
