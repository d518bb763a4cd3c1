// Stand-in for the red-packet/wallet SDK (com.velnetor.normallib, not served by any registry): its device id: a random UUID made once and kept in preferences.
package com.velnetor.normallib.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceUUIDUtil {
    private static final String PREFS = "jrmf_device";
    private static final String KEY = "deviceuuid";
    private final Context context;

    public DeviceUUIDUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized String getDeviceUUID() {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uuid = sp.getString(KEY, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString(KEY, uuid).apply();
        }
        return uuid;
    }
}
