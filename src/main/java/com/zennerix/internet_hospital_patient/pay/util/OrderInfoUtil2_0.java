package com.zennerix.internet_hospital_patient.pay.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Alipay helpers.
 */
public class OrderInfoUtil2_0 {

    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    /** True when the Alipay client is installed (it handles the "alipays://" scheme). */
    public static boolean isAliPayInstalled(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            return true;
        }
        return context.getPackageManager().getLaunchIntentForPackage(ALIPAY_PACKAGE) != null;
    }
}
