/*
 * Records uncaught exceptions. uncaughtException first appends a record to this process's crash
 * file at the path from CrashUtil, then passes the exception on to the default handler that was in
 * place when this object was built. If there was none, it ends the process itself. Write errors
 * are swallowed, so an I/O failure does not stop the hand-off.
 */
package com.evnonor.framework.crash;

import android.os.Build;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends every uncaught exception of the process to its crash file, then hands it on to the
 * handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final String mProcessName;
    private final Thread.UncaughtExceptionHandler mPrevious;

    public CrashHandler(String processName) {
        this.mProcessName = processName;
        // Captured at construction, so build this object before making it the default handler; the
        // check in uncaughtException skips it if it is this same object.
        this.mPrevious = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        writeCrash(thread, throwable);
        if (mPrevious != null && mPrevious != this) {
            mPrevious.uncaughtException(thread, throwable);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    }

    private void writeCrash(Thread thread, Throwable throwable) {
        File file = new File(CrashUtil.getCrashFilePath(mProcessName));
        File dir = file.getParentFile();
        // If the folder is missing and cannot be created, nothing is written.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return;
        }
        PrintWriter writer = null;
        try {
            // true opens the file for appending, so records of earlier crashes stay. Each record
            // is a timestamp, process and thread line, a device line, the stack trace and a blank
            // line.
            writer = new PrintWriter(new FileWriter(file, true));
            writer.println("==== " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date())
                    + " process=" + mProcessName + " thread=" + thread.getName());
            writer.println("device=" + Build.BRAND + " " + Build.MODEL + " android=" + Build.VERSION.RELEASE
                    + " sdk=" + Build.VERSION.SDK_INT);
            throwable.printStackTrace(writer);
            writer.println();
        } catch (IOException ignored) {
        } finally {
            if (writer != null) {
                writer.close();
            }
        }
    }
}
