/*
 * Installs an APK file whose path comes in as an intent extra. It first checks that the app may
 * install packages. If it may, it launches the system install screen and closes. Otherwise, on API
 * 26 and above, it opens the permission settings screen and launches the install when that screen
 * returns.
 */
package com.zennerix.internet_hospital_patient.user.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.zennerix.internet_hospital_patient.common.util.InstallUtil;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;

public class InstallerActivity extends Activity {

    public static final String APK_PATH = "apk_path";
    private final int CODE_INSTALL_PERMISSION = 203;
    private String path;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-Activity context such as a
     * service or the application.
     */
    public static void start(Context context, String apkPath) {
        Intent intent = new Intent(context, com.zennerix.internet_hospital_patient.user.view.InstallerActivity.class);
        intent.putExtra(APK_PATH, apkPath);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The path must be present, because new File(null) throws a NullPointerException.
        path = getIntent().getStringExtra(APK_PATH);
        if (InstallUtil.isHasInstallPermission(this)) {
            startActivity(InstallUtil.getInstallAppIntent(this, new File(path)));
            finish();
        } else {
            if (Build.VERSION.SDK_INT >= 26) {
                startActivityForResult(InstallUtil.startInstallPermissionSettingActivity(), CODE_INSTALL_PERMISSION);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The install is attempted whatever resultCode the settings screen returns; the system
        // installer then deals with whether permission was granted.
        startActivity(InstallUtil.getInstallAppIntent(this, new File(path)));
        finish();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes re-delivered intents to the analytics SDK's push tracking.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
