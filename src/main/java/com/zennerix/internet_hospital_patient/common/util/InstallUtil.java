/*
 * Covers the three steps of installing a downloaded APK: checking whether the app may install
 * packages, opening the settings screen that grants this, and building the install intent with the
 * Uri form the API level needs.
 */
package com.zennerix.internet_hospital_patient.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.zennerix.internet_hospital_patient.common.App;

import java.io.File;

/**
 * Installing a downloaded APK.
 */
public class InstallUtil {

    /**
     * FileProvider.getUriForFile needs this authority to match a provider declared in the
     * manifest.
     */
    private static final String FILE_PROVIDER = "com.zennerix.internet_hospital_patient.fileProvider";

    public static boolean isHasInstallPermission(Context context) {
        // Before Android 8.0 there is no per-app install permission, so the check passes there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || context.getPackageManager().canRequestPackageInstalls();
    }

    /** Settings screen where the user allows this app to install packages (API 26+). */
    public static Intent startInstallPermissionSettingActivity() {
        // The package: Uri takes the user straight to this app's entry in the settings list.
        return new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + App.getInstance().getPackageName()));
    }

    public static Intent getInstallAppIntent(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, FILE_PROVIDER, apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets a non-activity context, such as a broadcast receiver, start this intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
