package com.zennerix.internet_hospital_patient.common.widget.badge;

import android.view.View;

/**
 * A count badge drawn over a target view.
 */
public interface Badge {

    /** 0 hides the badge; above 99 shows "99+". */
    Badge setBadgeNumber(int badgeNumber);

    /** Corner of the target, e.g. Gravity.END | Gravity.TOP. */
    Badge setBadgeGravity(int gravity);

    Badge setBadgeBackgroundColor(int color);

    Badge bindTarget(View targetView);
}
