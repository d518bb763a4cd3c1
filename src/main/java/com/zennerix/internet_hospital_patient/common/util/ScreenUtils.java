/*
 * Converts dp to whole pixels with the display density, adding 0.5 before truncating; e.g. 10dp at
 * density 2.625 becomes 26.
 */
package com.zennerix.internet_hospital_patient.common.util;

import android.content.Context;

/**
 * Unit conversion.
 */
public class ScreenUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
