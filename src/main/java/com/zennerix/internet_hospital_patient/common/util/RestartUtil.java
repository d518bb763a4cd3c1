/*
 * Relaunches the app after three seconds by starting its launch activity and then killing the
 * current process.
 */
package com.zennerix.internet_hospital_patient.common.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.zennerix.internet_hospital_patient.common.App;

public class RestartUtil {
    public static void RestartApp(Context context){
        // The no-argument Handler binds to the calling thread's Looper, so call this from a thread
        // that has one, such as the main thread.
        Handler mHandler = new Handler();
        mHandler.postDelayed(() -> {
            try {
                // A missing launch intent gives null; the resulting exception is caught and only
                // logged.
                final Intent intent = context.getPackageManager().getLaunchIntentForPackage( App.getInstance().getPackageName());
                intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);

                android.os.Process.killProcess(android.os.Process.myPid());

            }catch (Exception e){
                Log.e("RestartUtil" , "重启失败");
            }
        }, 3000);
    }
}
