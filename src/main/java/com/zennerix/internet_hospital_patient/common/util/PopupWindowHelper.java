/*
 * Wraps one PopupWindow built from a content view, shows it pinned to the bottom centre of a
 * parent's window, and dismisses it on request. The constructor makes the window focusable and
 * full-width with a transparent background so outside taps are detected. showFromBottom then adds
 * a 40% dim behind it by editing the popup's own window layout parameters, which exist only once
 * the popup is showing.
 */
package com.zennerix.internet_hospital_patient.common.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Shows a content view as a full-width sheet at the bottom of the screen over a dimmed
 * background; a tap outside or back closes it.
 */
public class PopupWindowHelper {

    private final PopupWindow popupWindow;

    /**
     * The trailing true makes the popup focusable, so it receives key events such as back and
     * closes on them.
     */
    public PopupWindowHelper(View contentView) {
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A non-null background is what lets the outside-touchable setting take effect, so a tap
        // outside closes the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    public void showFromBottom(View parent) {
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Must follow showAtLocation: before that the root view has no WindowManager parameters
        // and dimBehind returns without effect.
        dimBehind();
    }

    /**
     * Calling this while nothing is showing does nothing.
     */
    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void dimBehind() {
        // The root of the content view is the popup's own window view; its parameters are changed
        // in place and pushed back with updateViewLayout.
        View container = popupWindow.getContentView().getRootView();
        if (!(container.getLayoutParams() instanceof WindowManager.LayoutParams)) {
            return;
        }
        WindowManager wm = (WindowManager) container.getContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) container.getLayoutParams();
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.4f;
        wm.updateViewLayout(container, lp);
    }
}
