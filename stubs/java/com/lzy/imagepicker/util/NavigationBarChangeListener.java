// Stand-in for lzy ImagePicker (not served by any registry): tells a screen when the navigation bar appears or goes, and how big it is.
package com.lzy.imagepicker.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the window's layout. The bar's size is what the visible frame leaves uncovered at the
 * bottom (ORIENTATION_VERTICAL) or at the right (ORIENTATION_HORIZONTAL).
 */
public class NavigationBarChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public static final int ORIENTATION_VERTICAL = 1;
    public static final int ORIENTATION_HORIZONTAL = 2;

    private final View rootView;
    private final int orientation;
    private final Rect rect = new Rect();
    private OnSoftInputStateChangeListener listener;
    private boolean shown;

    private NavigationBarChangeListener(View rootView, int orientation) {
        this.rootView = rootView;
        this.orientation = orientation;
    }

    public static NavigationBarChangeListener with(Activity activity, int orientation) {
        View root = activity.getWindow().getDecorView();
        NavigationBarChangeListener changeListener = new NavigationBarChangeListener(root, orientation);
        root.getViewTreeObserver().addOnGlobalLayoutListener(changeListener);
        return changeListener;
    }

    public void setListener(OnSoftInputStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        rootView.getWindowVisibleDisplayFrame(rect);
        int size;
        if (orientation == ORIENTATION_HORIZONTAL) {
            size = rootView.getWidth() - rect.right;
        } else {
            size = rootView.getHeight() - rect.bottom;
        }
        if (size > 0 && !shown) {
            shown = true;
            if (listener != null) {
                listener.onNavigationBarShow(orientation, size);
            }
        } else if (size <= 0 && shown) {
            shown = false;
            if (listener != null) {
                listener.onNavigationBarHide(orientation);
            }
        }
    }

    public interface OnSoftInputStateChangeListener {
        void onNavigationBarShow(int orientation, int height);

        void onNavigationBarHide(int orientation);
    }
}
