/*
 * Shows an explanatory tip popup and then asks the system for one runtime permission, with one
 * method per permission and host kind (activity or fragment). Each method passes a title and
 * message to PermissionsTipPopUtil.showPermissionsTipPop, anchored on the host's view, then builds
 * an MPermission request with the matching request code and permission array. Exceptions are
 * caught and printed, so callers never see a failure. The tip is not closed here; it stays until
 * PermissionsTipPopUtil.close() runs or another tip replaces it.
 */
package com.zennerix.internet_hospital_patient.common.util;

import android.Manifest;
import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.netease.nim.uikit.support.permission.MPermission;

import java.lang.ref.WeakReference;

public class PermissionRequestUtil {

    /**
     * 申请写外部存储权限
     */
    public static final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE= 101;
    /**
     * 申请录音权限
     */
    public static final int REQUEST_CODE_RECORD_AUDIO = 102;
    /**
     * 申请摄像头权限
     */
    public static final int REQUEST_CODE_CAMERA = 104;
    /**
     * 申请写外部存储权限
     */
    private static final String[] WRITE_EXTERNAL_STORAGE_PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * 申请录音权限
     */
    private static final String[] RECORD_AUDIO_PERMISSIONS = new String[]{Manifest.permission.RECORD_AUDIO};
    /**
     * 申请摄像头
     */
    private static final String[] CAMERA_PERMISSIONS = new String[]{Manifest.permission.CAMERA};

    /**
     * The tip popup is shown before the system request, so the explanation is already on screen
     * when the prompt appears. If the popup throws, the exception is only printed and the request is
     * still made; if the request throws, including for a null activity, the exception is only printed.
     */
    public static void requestWriteExternalStoragePermissionActivity(Activity activity) {
        // The reference is read back right away while the parameter still holds the activity
        // strongly, so every get() in this method returns the argument.
        WeakReference<Activity> activityWeakReference = new WeakReference<Activity>(activity);
        try {
            // The anchor is the first child of the android.R.id.content frame, which is the root
            // of the layout set by setContentView; an empty frame gives a null anchor.
            PermissionsTipPopUtil.showPermissionsTipPop(
                    activityWeakReference.get(),
                    "存储权限使用说明",
                    "用于app写入/下载/保存/读取/修改/删除图片、视频、文件、崩溃日志等信息",
                    ((ViewGroup) activityWeakReference.get().findViewById(android.R.id.content)).getChildAt(0)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            MPermission.with(activityWeakReference.get())
                    .setRequestCode(REQUEST_CODE_WRITE_EXTERNAL_STORAGE)
                    .permissions(WRITE_EXTERNAL_STORAGE_PERMISSIONS)
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Context and anchor come from the fragment, and getView() is null before the fragment's view
     * is created or after it is destroyed. Popup and request share one try, so if the tip fails
     * the permission is not requested at all, unlike the storage request for an activity.
     */
    public static void requestWriteExternalStoragePermissionFragment(Fragment fragment) {
        WeakReference<Fragment> fragmentWeakReference = new WeakReference<Fragment>(fragment);
        try {
            PermissionsTipPopUtil.showPermissionsTipPop(
                    fragmentWeakReference.get().getContext(),
                    "存储权限使用说明",
                    "用于app写入/下载/保存/读取/修改/删除图片、视频、文件、崩溃日志等信息",
                    fragmentWeakReference.get().getView()
            );
            // The request is built on the fragment itself, not on its activity.
            MPermission.with(fragmentWeakReference.get())
                    .setRequestCode(REQUEST_CODE_WRITE_EXTERNAL_STORAGE)
                    .permissions(WRITE_EXTERNAL_STORAGE_PERMISSIONS)
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as the storage request, but for RECORD_AUDIO under code 102. Here the tip and the
     * request sit in one try, so a failure while showing the tip also skips the request.
     */
    public static void requestRecordAudioPermissionActivity(Activity activity) {
        WeakReference<Activity> activityWeakReference = new WeakReference<Activity>(activity);
        try {
            PermissionsTipPopUtil.showPermissionsTipPop(
                    activityWeakReference.get(),
                    "麦克风权限使用说明",
                    "用于拍摄、视频或语音通话等录音或通讯场景",
                    ((ViewGroup) activityWeakReference.get().findViewById(android.R.id.content)).getChildAt(0)
            );
            MPermission.with(activityWeakReference.get())
                    .setRequestCode(REQUEST_CODE_RECORD_AUDIO)
                    .permissions(RECORD_AUDIO_PERMISSIONS)
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Camera request from an activity under code 104, with the same single-try behaviour as the
     * audio method.
     */
    public static void requestCameraPermissionActivity(Activity activity) {
        WeakReference<Activity> activityWeakReference = new WeakReference<Activity>(activity);
        try {
            PermissionsTipPopUtil.showPermissionsTipPop(
                    activityWeakReference.get(),
                    "相机权限使用说明",
                    "用于拍摄、视频或视频通话等通讯场景",
                    ((ViewGroup) activityWeakReference.get().findViewById(android.R.id.content)).getChildAt(0)
            );
            MPermission.with(activityWeakReference.get())
                    .setRequestCode(REQUEST_CODE_CAMERA)
                    .permissions(CAMERA_PERMISSIONS)
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Camera request from a fragment; mirrors the storage fragment method, including the null-view
     * case that leaves the permission unrequested.
     */
    public static void requestCameraPermissionFragment(Fragment fragment) {
        WeakReference<Fragment> fragmentWeakReference = new WeakReference<Fragment>(fragment);
        try {
            PermissionsTipPopUtil.showPermissionsTipPop(
                    fragmentWeakReference.get().getContext(),
                    "相机权限使用说明",
                    "用于拍摄、视频或视频通话等通讯场景",
                    fragmentWeakReference.get().getView()
            );
            MPermission.with(fragmentWeakReference.get())
                    .setRequestCode(REQUEST_CODE_CAMERA)
                    .permissions(CAMERA_PERMISSIONS)
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
