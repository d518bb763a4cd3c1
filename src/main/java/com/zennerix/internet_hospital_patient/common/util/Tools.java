package com.zennerix.internet_hospital_patient.common.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Small helpers: clipboard, upload names, runtime permissions.
 */
public class Tools {

    public static final int REQUEST_CODE_PERMISSIONS = 1024;

    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * A unique object name keeping the extension of the given path or suffix: "/a/b.png" gives
     * "1690000000000_3f2a...png", ".jpg" gives "..._x.jpg".
     */
    public static String getRandomPicName(String pathOrSuffix) {
        String extension = ".jpg";
        if (pathOrSuffix != null) {
            int dot = pathOrSuffix.lastIndexOf('.');
            if (dot >= 0 && dot > pathOrSuffix.lastIndexOf('/')) {
                extension = pathOrSuffix.substring(dot).toLowerCase();
            }
        }
        return System.currentTimeMillis() + "_" + UUID.randomUUID().toString().replace("-", "") + extension;
    }

    /** Asks for the permissions not yet granted; does nothing when all are granted. */
    public static void checkAndRequestForPermissions(Activity activity, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE_PERMISSIONS);
        }
    }
}
