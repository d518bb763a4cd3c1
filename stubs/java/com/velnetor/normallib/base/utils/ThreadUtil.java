// Stand-in for the red-packet/wallet SDK (com.velnetor.normallib, not served by any registry): its thread helper.
package com.velnetor.normallib.base.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {
    private static ThreadUtil instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized ThreadUtil getInstance() {
        if (instance == null) {
            instance = new ThreadUtil();
        }
        return instance;
    }

    public void runMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
