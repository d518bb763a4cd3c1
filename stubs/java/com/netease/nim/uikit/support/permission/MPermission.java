// Stand-in for NetEase NIM UIKit (not served by any registry): runtime permission requests whose results go to @OnMPermission* methods.
package com.netease.nim.uikit.support.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.netease.nim.uikit.support.permission.annotation.OnMPermissionDenied;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionGranted;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionNeverAskAgain;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class MPermission {
    private final Object target;
    private int requestCode;
    private String[] permissions = new String[0];

    private MPermission(Object target) {
        this.target = target;
    }

    public static MPermission with(Activity activity) {
        return new MPermission(activity);
    }

    public static MPermission with(Fragment fragment) {
        return new MPermission(fragment);
    }

    public MPermission setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MPermission permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /** Already granted: the @OnMPermissionGranted method runs at once; else the system asks. */
    public void request() {
        Activity activity = activityOf(target);
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            invoke(target, OnMPermissionGranted.class, requestCode);
        } else if (target instanceof Fragment) {
            ((Fragment) target).requestPermissions(missing.toArray(new String[0]), requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    /** Denied with "don't ask again" goes to @OnMPermissionNeverAskAgain when there is one, else to @OnMPermissionDenied. */
    public static void onRequestPermissionsResult(Object target, int requestCode, String[] permissions, int[] grantResults) {
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (grantResults.length > 0 && denied.isEmpty()) {
            invoke(target, OnMPermissionGranted.class, requestCode);
            return;
        }
        boolean neverAskAgain = false;
        for (String permission : denied) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activityOf(target), permission)) {
                neverAskAgain = true;
            }
        }
        if (!neverAskAgain || !invoke(target, OnMPermissionNeverAskAgain.class, requestCode)) {
            invoke(target, OnMPermissionDenied.class, requestCode);
        }
    }

    private static Activity activityOf(Object target) {
        return target instanceof Fragment ? ((Fragment) target).requireActivity() : (Activity) target;
    }

    /** Calls the target's method carrying this annotation with this request code; false when there is none. */
    private static boolean invoke(Object target, Class<? extends Annotation> type, int requestCode) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Annotation annotation = method.getAnnotation(type);
                try {
                    if (annotation != null && (int) type.getMethod("value").invoke(annotation) == requestCode) {
                        method.setAccessible(true);
                        method.invoke(target);
                        return true;
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot call " + method, e);
                }
            }
        }
        return false;
    }
}
