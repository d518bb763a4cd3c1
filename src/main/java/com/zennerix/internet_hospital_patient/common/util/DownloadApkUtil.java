/*
 * Enqueues the APK with the system DownloadManager into the app-specific external Downloads
 * folder, naming the file after the version. The download id and the target file go into static
 * fields, which DownLoadManagerReceiver reads when the download ends. Only one pending download is
 * tracked at a time: a second call overwrites both fields.
 */
package com.zennerix.internet_hospital_patient.common.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.zennerix.internet_hospital_patient.common.App;
import com.zennerix.internet_hospital_patient.common.repo.commonbean.ApkUpdateInfo;

import java.io.File;

/**
 * Downloads a new APK through the system DownloadManager (progress in the notification bar);
 * DownLoadManagerReceiver takes over when it completes.
 */
public class DownloadApkUtil {

    /**
     * Set to true by downLoadUrl and back to false by the receiver once this download ends.
     */
    public static boolean isDownloading = false;
    /**
     * -1 means nothing is enqueued. The field is package-private so the receiver can match the
     * broadcast id against it.
     */
    static long downloadId = -1;
    /**
     * Holds the target file until the receiver hands its path to the installer.
     */
    static File apkFile;

    /** Receives the final DownloadManager status (STATUS_SUCCESSFUL / STATUS_FAILED) and bytes. */
    public interface DownloadListener {
        void downloadStatus(int code, int downloadLength);
    }

    public static void downLoadUrl(ApkUpdateInfo.DataBean info) {
        Context context = App.getInstance();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // A version of "1.2.0", for example, gives internet_hospital_patient_1.2.0.apk.
        apkFile = new File(dir, "internet_hospital_patient_" + info.getCur_virsion() + ".apk");
        // Any earlier copy with the same name is removed before the new download writes to that
        // path.
        if (apkFile.exists()) {
            apkFile.delete();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(info.getApk_url()));
        // This title appears in the system download notification.
        request.setTitle("下载新版本 " + info.getCur_virsion());
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setDestinationUri(Uri.fromFile(apkFile));
        request.setMimeType("application/vnd.android.package-archive");
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns at once with the id. The download's completion is handled by the
        // receiver.
        downloadId = manager.enqueue(request);
        isDownloading = true;
    }
}
