// Stand-in for the red-packet/wallet SDK (com.velnetor.normallib, not served by any registry): the device fields of its info upload (RpHttpManager$1).
package com.velnetor.normallib.rp.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

import com.velnetor.normallib.JrmfClient;

public class DeviceInfoUtil {
    /** Apps may not read the IMEI since Android 10; empty. */
    public static String getDeviceIMEI(Context context) {
        return "";
    }

    public static String getDeviceType() {
        return Build.MODEL;
    }

    public static String getSysVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** "latitude,longitude" of the last network fix when location is permitted, else empty. */
    public static String getLocation(Context context) {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = lm == null ? null : lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        return location == null ? "" : location.getLatitude() + "," + location.getLongitude();
    }

    public static String getPartnerId() {
        return JrmfClient.getPartnerId();
    }

    public static String getCustUid(Context context) {
        return JrmfClient.getCurrentUserId();
    }
}
