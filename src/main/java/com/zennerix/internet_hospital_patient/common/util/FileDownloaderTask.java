/*
 * Downloads one URL to a local file on a background thread and reports back through a callback on
 * the main thread. doInBackground reads the body in 4 KB chunks, publishes a percentage after each
 * chunk when the length is known, and returns whether the copy ran to the end. onProgressUpdate
 * and onPostExecute then pass the progress and the final outcome to DownloadTaskCallBack.
 * cancelDownload only sets a volatile flag that the read loop checks between chunks, so a
 * cancelled download still ends in onPostExecute and reports failure.
 */
package com.zennerix.internet_hospital_patient.common.util;

import android.os.AsyncTask;

import com.netease.yunxin.kit.alog.ALog;

import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloaderTask extends AsyncTask<String, Integer, Boolean> {
    private static final String TAG = "FileDownloadTask";
    /**
     * Set from params[1] on the background thread and read back in onPostExecute, which passes it
     * to onDownloadComplete.
     */
    private String filePath;

    private final DownloadTaskCallBack callBack;

    public interface DownloadTaskCallBack {
        void onDownloadComplete(String filePath);

        void onDownloadFail();

        void onProgress(int progress);


    }



    public FileDownloaderTask(DownloadTaskCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Volatile so that a write from the calling thread is seen by the read loop; it is checked
     * once per chunk, so the current read finishes before the loop stops.
     */
    private volatile boolean downloadCancelled = false;

    @Override
    protected Boolean doInBackground(String... params) {
        // Expects execute(url, targetPath); with fewer than two arguments this throws before any
        // connection is made.
        String urlString = params[0];
        filePath = params[1];

        HttpURLConnection connection = null;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.connect();

            // Check for a valid response code
            int responseCode = connection.getResponseCode();
            // Any status other than 200, including redirects and 206, ends the download with false
            // before a file is created.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                ALog.e(TAG,"Server returned HTTP response code: " + responseCode);
                return false;
            }

            // Get the length of the file
            int fileLength = connection.getContentLength();

            // Input stream for the downloaded file
            inputStream = connection.getInputStream();

            // Output stream for saving the file
            outputStream = new FileOutputStream(filePath);

            byte[] buffer = new byte[4096];
            int bytesRead;
            int totalBytesRead = 0;

            while (!downloadCancelled) {
                bytesRead = inputStream.read(buffer);
                if (bytesRead == -1) {
                    break;
                }

                totalBytesRead += bytesRead;
                outputStream.write(buffer, 0, bytesRead);
                if (fileLength > 0) {
                    // getContentLength is -1 when the length is unknown, so no progress is sent
                    // then. Multiplying by 100L keeps the product in long, e.g. 4096 bytes of
                    // 10000 gives 409600 / 10000 = 40.
                    publishProgress((int) ((totalBytesRead * 100L) / fileLength));
                }
            }

            outputStream.close();
            inputStream.close();

            // A cancelled download leaves a partial file at filePath and returns false, so
            // onPostExecute calls onDownloadFail.
            return !downloadCancelled;

        } catch (IOException e) {
            ALog.e(TAG,"Error downloading file: " + e.getMessage());
            return false;
        } finally {
            // Runs after the explicit closes as well; closing again does nothing harmful, and it
            // covers the early return and the exception path.
            closeQuietly(outputStream);
            closeQuietly(inputStream);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public void cancelDownload() {
        downloadCancelled = true;
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        ALog.d(TAG,"Download progress: " + progress[0] + "%");
        if (callBack != null) {
            callBack.onProgress(progress[0]);
        }

    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (result) {
            ALog.d(TAG,"File downloaded successfully!");
            if (callBack != null) {
                callBack.onDownloadComplete(filePath);
            }
        } else {
            ALog.e(TAG,"File download failed!");
            if (callBack != null) {
                callBack.onDownloadFail();
            }
        }
    }
}
