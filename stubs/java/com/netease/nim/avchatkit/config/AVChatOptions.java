// Stand-in for NetEase AVChatKit (not served by any registry): call options set by the app.
package com.netease.nim.avchatkit.config;

import android.app.Activity;
import android.content.Context;

public class AVChatOptions {
    /** Screen opened from a call notification. */
    public Class<? extends Activity> entranceActivity;
    public int notificationIconRes;

    /** Called when the kit must log the user out (e.g. kicked out during a call). */
    public void logout(Context context) {
    }
}
