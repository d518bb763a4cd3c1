/*
 * Static device helpers: converting dp to pixels, reading screen width, brand and package name,
 * and looking up a process name from the kernel's process files.
 */
package com.evnonor.framework.util;

import android.content.Context;
import android.os.Build;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Screen sizes, device names and process information.
 */
public class DeviceUtil {

    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 5 dp at density 1.5 gives 7.5
        // + 0.5 = 8.0, so 8 px.
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * Screen width in pixels.
     */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Name of the process with this pid, read from /proc; null if it cannot be read.
     */
    public static String getProcessName(int pid) {
        InputStream in = null;
        try {
            in = new FileInputStream("/proc/" + pid + "/cmdline");
            byte[] buffer = new byte[256];
            int length = 0;
            int read;
            // Reads until the 256-byte buffer is full or the stream ends; a longer command line is
            // cut at 256 bytes.
            while (length < buffer.length && (read = in.read(buffer, length, buffer.length - length)) > 0) {
                length += read;
            }
            int end = 0;
            // cmdline holds NUL-separated arguments, so the name is the bytes before the first
            // NUL, e.g. "com.example.app:push".
            while (end < length && buffer[end] != 0) {
                end++;
            }
            return new String(buffer, 0, end, Charset.forName("UTF-8")).trim();
        } catch (IOException e) {
            // For example when no process has this pid.
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
