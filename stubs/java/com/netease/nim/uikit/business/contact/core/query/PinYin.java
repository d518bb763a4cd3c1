// Stand-in for NetEase NIM UIKit (not served by any registry): Chinese-to-pinyin table set-up (no contact search here).
package com.netease.nim.uikit.business.contact.core.query;

import android.content.Context;

public class PinYin {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    /** Whether init has run. */
    public static boolean validate() {
        return context != null;
    }
}
