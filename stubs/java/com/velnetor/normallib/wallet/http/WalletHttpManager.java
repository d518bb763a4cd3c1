// Stand-in for the red-packet/wallet SDK (com.velnetor.normallib, not served by any registry): its wallet requests (obfuscated names kept). They go to the stand-in OkHttp
// layer, which refuses them all.
package com.velnetor.normallib.wallet.http;

import android.app.Activity;

import com.velnetor.normallib.base.http.OkHttpWork;
import com.velnetor.normallib.base.http.callback.StringDialogCallback;

public class WalletHttpManager {
    /** Cities of the province with this area code. */
    public static void c(Activity activity, String termId, String orderId, String code, StringDialogCallback callback) {
        OkHttpWork.getInstance().request(activity, "WalletHttpManager.c", callback);
    }
}
