/*
 * Ignores any completion whose id differs from DownloadApkUtil.downloadId, then clears the
 * isDownloading flag. It reads the final status and byte count for that id from DownloadManager
 * and passes them to the context when it is a listener. On success it starts InstallerActivity
 * with the path held in DownloadApkUtil.apkFile.
 */
package com.zennerix.internet_hospital_patient.common.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.zennerix.internet_hospital_patient.user.view.InstallerActivity;

/**
 * ACTION_DOWNLOAD_COMPLETE for the APK started by DownloadApkUtil: reports the result to the
 * registering screen (when it is a DownloadApkUtil.DownloadListener) and opens the installer.
 */
public class DownLoadManagerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        // Every download on the device raises this broadcast. Only the id saved by downLoadUrl is
        // handled here.
        if (id == -1 || id != DownloadApkUtil.downloadId) {
            return;
        }
        DownloadApkUtil.isDownloading = false;
        // These defaults apply when the row is missing, for example after the download was
        // removed, so that case is reported as a failure with 0 bytes.
        int status = DownloadManager.STATUS_FAILED;
        int bytes = 0;
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id));
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                bytes = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            }
            cursor.close();
        }
        // The status reaches a listener only when the context given to onReceive itself implements
        // DownloadListener.
        if (context instanceof DownloadApkUtil.DownloadListener) {
            ((DownloadApkUtil.DownloadListener) context).downloadStatus(status, bytes);
        }
        // apkFile is a static set by downLoadUrl. It is null when that method has not run in this
        // process, and then no installer opens.
        if (status == DownloadManager.STATUS_SUCCESSFUL && DownloadApkUtil.apkFile != null) {
            InstallerActivity.start(context, DownloadApkUtil.apkFile.getAbsolutePath());
        }
    }
}
