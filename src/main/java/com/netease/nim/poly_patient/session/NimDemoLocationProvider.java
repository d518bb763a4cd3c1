/*
 * Supplies positions for location messages from the newest cached fix among enabled providers, and
 * opens a geo: view intent to show a given point. requestLocation relies on lastKnownLocation,
 * which returns null when neither location permission is granted, there is no LocationManager, or
 * no enabled provider has a cached fix. No fresh location request is ever made, so a device with
 * no cached fix gets only the toast and the callback is not called.
 */
package com.netease.nim.poly_patient.session;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.netease.nim.uikit.api.model.location.LocationProvider;

/**
 * Locations for location messages: the device's last known position, and a map app to show one.
 */
public class NimDemoLocationProvider implements LocationProvider {

    @Override
    public void requestLocation(Context context, Callback callback) {
        // A null here ends the request with a toast, and the callback is never invoked, so a
        // caller waiting on it receives nothing.
        Location location = lastKnownLocation(context);
        if (location == null) {
            Toast.makeText(context, "无法获取当前位置，请检查定位权限和定位服务", Toast.LENGTH_SHORT).show();
            return;
        }
        if (callback != null) {
            // Longitude comes before latitude, the same order openMap takes. The address is an
            // empty string because no geocoding is done.
            callback.onSuccess(location.getLongitude(), location.getLatitude(), "");
        }
    }

    @Override
    public void openMap(Context context, double longitude, double latitude, String address) {
        // The address is URI-encoded and wrapped in parentheses to form a pin label; a null
        // address gives no label.
        String label = address == null ? "" : "(" + Uri.encode(address) + ")";
        // The geo URI puts latitude first. For latitude 31.2, longitude 121.5 and address "A B" it
        // reads geo:31.2,121.5?q=31.2,121.5(A%20B), which places a labelled pin at that point.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude + label));
        // NEW_TASK lets a non-activity context, such as the application context, start the map
        // app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "未找到可以显示地图的应用", Toast.LENGTH_SHORT).show();
        }
    }

    private static Location lastKnownLocation(Context context) {
        boolean fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either fine or coarse permission is enough to continue; with neither,
        // getLastKnownLocation would throw.
        if (manager == null || (!fine && !coarse)) {
            return null;
        }
        Location best = null;
        // getProviders(true) lists only enabled providers. The fix with the latest getTime wins,
        // whatever its accuracy.
        for (String provider : manager.getProviders(true)) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException e) {
                // Permission withdrawn meanwhile: try the next provider.
            }
        }
        return best;
    }
}
