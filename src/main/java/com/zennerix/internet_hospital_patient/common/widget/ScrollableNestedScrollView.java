package com.zennerix.internet_hospital_patient.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * The home screen's scroll container; HomeFragment listens to its scroll position through the
 * inherited OnScrollChangeListener.
 */
public class ScrollableNestedScrollView extends NestedScrollView {

    public ScrollableNestedScrollView(Context context) {
        super(context);
    }

    public ScrollableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollableNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
