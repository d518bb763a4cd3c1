// Stand-in for Alibaba Sophix hotfix (not served by any registry): the SDK's own (obfuscated) manager class that the app calls b() on.
package com.taobao.sophix.a;

import android.util.Log;

import com.taobao.sophix.SophixManager;

public class e extends SophixManager {

    /** Asks for a new patch: this stand-in has none, so nothing is loaded and no listener is told. */
    public void b() {
        Log.i(TAG, "query patch: none");
    }
}
