// Stand-in for the red-packet/wallet SDK (com.velnetor.normallib, not served by any registry): its OkHttp layer. The wallet server is a payment service that can't be had:
// this stand-in sends nothing and refuses every request through the failure callback (no red packet is paid, no card bound).
package com.velnetor.normallib.base.http;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.velnetor.normallib.base.fragment.DialogDisplay;
import com.velnetor.normallib.base.http.callback.StringDialogCallback;
import com.velnetor.normallib.base.utils.LogUtil;

import java.util.Map;

public class OkHttpWork {
    static final String REFUSED = "wallet service not available";
    private static OkHttpWork instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized OkHttpWork getInstance() {
        if (instance == null) {
            instance = new OkHttpWork();
        }
        return instance;
    }

    /** Device-info upload: dropped. */
    public void uploadConent(String url, Map<String, Object> params) {
        LogUtil.i("refused upload to " + url + " " + params.keySet());
    }

    public <T> void request(String action, final OkHttpModelCallBack<T> callBack) {
        LogUtil.i("refused " + action);
        if (callBack == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFail(REFUSED);
            }
        });
    }

    public void request(final Activity activity, String action, final StringDialogCallback callBack) {
        LogUtil.i("refused " + action);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                DialogDisplay.getInstance().dialogCloseLoading(activity);
                if (callBack != null) {
                    callBack.onError(REFUSED);
                }
            }
        });
    }
}
