/*
 * Tells whether the active network carries Wi-Fi, judged by its NetworkCapabilities.
 */
package com.zennerix.internet_hospital_patient.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/**
 * Network type checks.
 */
public class NetworkUtil {

    public static boolean isWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service or no active network counts as not Wi-Fi.
        if (manager == null || manager.getActiveNetwork() == null) {
            return false;
        }
        // Capabilities can be null if the network drops between these calls, and that case also
        // reads as not Wi-Fi.
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }
}
