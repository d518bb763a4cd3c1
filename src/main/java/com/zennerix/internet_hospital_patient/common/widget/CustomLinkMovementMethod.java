/*
 * Touch listener for a TextView that turns touches on ClickableSpan text into clicks. On a press
 * or release it maps the touch point to a character offset in the layout and looks for spans
 * there, firing the first one found only on release. getInstance lazily creates one instance and
 * returns it on every later call.
 */
package com.zennerix.internet_hospital_patient.common.widget;

import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class CustomLinkMovementMethod implements View.OnTouchListener {

    private static CustomLinkMovementMethod sInstance;


    public static CustomLinkMovementMethod getInstance() {
        if (sInstance == null)
            sInstance = new CustomLinkMovementMethod();

        return sInstance;
    }

    @Override
    public boolean onTouch(View widget, MotionEvent event) {
        TextView textView = (TextView) widget;
        CharSequence text = textView.getText();
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
        boolean consume = false;
        int antion = event.getAction();
        // A span's press is consumed as well as its release, so the gesture's release reaches this
        // listener; any other action returns false.
        if (antion == MotionEvent.ACTION_UP || antion == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Converts view coordinates to layout coordinates: e.g. a touch at x=50 with 10px left
            // padding and 5px horizontal scroll gives layout x=45.
            int dx = x - textView.getTotalPaddingLeft();
            int dy = y - textView.getTotalPaddingTop();

            dx = dx + textView.getScrollX();
            dy = dy + textView.getScrollY();

            Layout layout = textView.getLayout();
            // Picks the line from the vertical position, then the closest character offset on that
            // line, so a touch past the end of a line still resolves to an offset on it.
            int position = layout.getOffsetForHorizontal(layout.getLineForVertical(dy), dx);
            ClickableSpan[] spans = spannable.getSpans(position, position, ClickableSpan.class);
            if (spans.length != 0) {
                if (antion == MotionEvent.ACTION_UP) {
                    // Only the first span at that offset is clicked.
                    spans[0].onClick(textView);
                }
                consume = true;
            }
        }
        return consume;
    }

}
