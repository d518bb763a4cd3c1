// Stand-in for sj.mblog logger (not served by any registry): the members this app calls.
package sj.mblog;

import android.util.Log;

public final class L {
    private static final String TAG = "L";

    private L() {
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
