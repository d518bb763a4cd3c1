/*
 * File helpers: a byte copy between two files, a fixed path in internal storage, MIME lookup by
 * extension, and opening a file in another app. openFile builds a viewing intent with a
 * FileProvider content URI on API 24+ or a file URI below that, typed by getMimeTypeFromFile. It
 * shows a toast when the file is missing or when no app can open it.
 */
package com.zennerix.internet_hospital_patient.common.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.evnonor.framework.util.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

public class FileUtil {


    /**
     * Copies in 1 KB chunks; errors are printed and not rethrown, so the caller cannot tell a
     * failed or partial copy from a complete one.
     */
    public static void copy(File source, File target) {
        FileInputStream inFileInputStream = null;
        FileOutputStream outFileOutputStream = null;
        try {
            inFileInputStream = new FileInputStream(source);
            outFileOutputStream = new FileOutputStream(target);
            byte[] b = new byte[1024];
            int n = 0;
            while ((n = inFileInputStream.read(b)) > 0) {
                outFileOutputStream.write(b, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inFileInputStream != null) {
                    inFileInputStream.close();
                }

                if (outFileOutputStream != null) {
                    outFileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static File getSaveFile(Context context) {
        //获取内部存储文件
        File file = new File(context.getFilesDir(), "pic.jpg");
        return file;
    }

    public static String getMimeTypeFromFile(File file) {
        String mime = "*/*";
        String name = file.getName();
        int dotPosition = name.lastIndexOf(".");
        if (dotPosition > 0) {
            String extension = name.substring(dotPosition, name.length()).toLowerCase(Locale.getDefault());
            HashMap<String, String> mMapMime = MyMimeMap.getMimeMap();
            if (!TextUtils.isEmpty(extension) && mMapMime.keySet().contains(extension)) {
                mime = mMapMime.get(extension);
            }
        }
        return mime;
    }

    public static void openFile(Context context, String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            ToastUtil.showToast(context, "文件不存在");
            return;
        }

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // Installs a VM policy with no checks enabled, which replaces the process-wide policy for
        // the rest of the app's life.
        StrictMode.setVmPolicy(builder.build());

        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = null;
        if (Build.VERSION.SDK_INT > 23) {
            // The authority must match the FileProvider declared for the app, or getUriForFile
            // throws.
            uri = FileProvider.getUriForFile(context
                    , "com.zennerix.internet_hospital_patient.fileProvider", file);

        } else {
            uri = Uri.fromFile(file);
        }
        // NEW_TASK lets a non-activity context start the viewer, and the read grant lets the
        // receiving app open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, getMimeTypeFromFile(file));

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "没有相关应用来打开此文件", Toast.LENGTH_SHORT).show();
        }


    }
}
