// Stand-in for NetEase RTSKit (not served by any registry): whiteboard options set by the app.
package com.netease.nim.rtskit.api.config;

import android.content.Context;

public class RTSOptions {
    /** Called when the kit must log the user out. */
    public void logout(Context context) {
    }
}
