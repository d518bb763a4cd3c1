/*
 * Keeps a persisted flag saying whether a newer app version exists, stored in shared preferences
 * under a fixed key, and pushes every change of that flag to observers held through weak
 * references. It also reads the installed package's version name and version code from the package
 * manager, and builds the local path of an APK file from a version string and an md5 value.
 * Observers only get a callback if they register before setIsHasNewVersion runs. An observer that
 * has been garbage-collected is skipped without an error. The notified-update flag lives only in
 * memory, so it is false again in every new process.
 */
package com.zennerix.internet_hospital_patient.user;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import com.zennerix.internet_hospital_patient.common.App;
import com.evnonor.framework.util.SharedPreUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Description：App版本升级管理
 */

public class UpdateManager {
    private final String KEY_HAS_NEW_APP_VERSION = "hasnewappversion";
    public final static String UPDATE_APP_TASK_NAME = "App更新";
    public final static String UPDATE_APP_TASK_ID = "update_app_task_id";
    public static final int NOTIFICATION_ID = 203;

    /**
     * Lazily created shared instance returned by get().
     */
    private static UpdateManager mInstance;
    /**
     * Not persisted, unlike the new-version flag, so it resets with the process.
     */
    private boolean isHasNotifyUpdate = false;

    /**
     * The second null check runs under the class lock, so two threads that both pass the first
     * check still build only one instance.
     */
    public static UpdateManager get() {
        if (mInstance == null) {
            synchronized (UpdateManager.class) {
                if (mInstance == null) {
                    mInstance = new UpdateManager();
                }
            }
        }
        return mInstance;
    }

    public UpdateManager() {
        observers = Collections.synchronizedList(new ArrayList<>());
    }

    public boolean isHasNotifyUpdate() {
        return isHasNotifyUpdate;
    }

    public void setHasNotifyUpdate(boolean hasNotifyUpdate) {
        isHasNotifyUpdate = hasNotifyUpdate;
    }

    /**
     * Weak references let an observer be collected without calling removeObserver. The
     * synchronized wrapper makes a single add or remove atomic from any thread.
     */
    private List<WeakReference<NewVersionObserver>> observers;

    /**
     * 加入监听，监听是否有新版本
     */
    public void registerObserver(NewVersionObserver observer) {
        observers.add(new WeakReference<>(observer));
    }

    public void removeObserver(NewVersionObserver observer) {
        // A synchronized list's iterator is not locked by itself, so the loop holds the list's
        // monitor by hand.
        synchronized (observers) {
            for (Iterator<WeakReference<NewVersionObserver>> it = observers.iterator(); it.hasNext(); ) {
                WeakReference<NewVersionObserver> next = it.next();
                // Matches by identity and removes only the first match. Entries whose referent was
                // cleared are not pruned here.
                if (next.get() == observer) {
                    it.remove();
                    break;
                }
            }
        }
    }

    /**
     * 是否有新版本
     */
    public boolean isHasNewVersion() {
        // Falls back to false when the key was never written.
        return SharedPreUtil.getBoolean(App.getInstance(), KEY_HAS_NEW_APP_VERSION, false);
    }

    /**
     * 设置是否有新版本，通知所有监听者
     */
    public void setIsHasNewVersion(boolean isHasNewVersion) {
        // Persisting before notifying means an observer that calls isHasNewVersion in its callback
        // already sees the new value.
        SharedPreUtil.putBoolean(App.getInstance(), KEY_HAS_NEW_APP_VERSION, isHasNewVersion);
        // Loops over a copy, so an observer may register or remove itself inside onNewVersion
        // without a ConcurrentModificationException.
        for (WeakReference<NewVersionObserver> reference : new ArrayList<>(observers)) {
            NewVersionObserver observer = reference.get();
            if (observer != null) {
                observer.onNewVersion(isHasNewVersion);
            }
            Log.i("xxx", "setIsHasNewVersion: ");
        }
    }

    /**
     * 返回当前版本名称
     */
    public String getVersionString() {
        try {
            PackageInfo currentPackageInfo = getCurrentPackageInfo();
            if (currentPackageInfo != null) {
                return currentPackageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Empty string when the package info cannot be read.
        return "";
    }

    /**
     * 返回当前版本号
     */
    public long getVersionInt() {
        try {
            PackageInfo currentPackageInfo = getCurrentPackageInfo();
            if (currentPackageInfo != null) {
                // The int versionCode widens to long; 0 is returned on failure.
                return currentPackageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 根据版本号生成APk文件路径
     */
    public String generateApkPath(String versionString, String md5) {
        // For example, "1.2.0" and "abc" give <external
        // storage>/Android/data/com.zennerix.internet_hospital_patient/1.2.0_abc.apk.
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/Android/data/com.zennerix.internet_hospital_patient/" + versionString + "_" + md5 + ".apk";
    }

    public PackageInfo getCurrentPackageInfo() throws PackageManager.NameNotFoundException {
        return App.getInstance().getPackageManager().getPackageInfo(App.getInstance().getPackageName(), 0);
    }

    /**
     * Called on every setIsHasNewVersion call, even when the value did not change.
     */
    public interface NewVersionObserver {
        public void onNewVersion(boolean isNewVersion);
    }
}
