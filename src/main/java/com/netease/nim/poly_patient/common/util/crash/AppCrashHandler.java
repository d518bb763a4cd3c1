/*
 * Singleton default uncaught-exception handler. The first getInstance call builds it, and the
 * constructor saves whatever default handler was already set and installs itself in its place. On
 * a crash it writes a log file first, then passes the exception on to the saved handler. Later
 * getInstance calls return the same instance whatever context they pass and install nothing new.
 */
package com.netease.nim.poly_patient.common.util.crash;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes the stack trace of an uncaught exception to files/crash/crash-<time>.log, then hands the
 * exception on to the handler that was installed before (so the process still ends as usual).
 */
public class AppCrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "AppCrashHandler";

    private static AppCrashHandler instance;

    private final Context context;

    private final Thread.UncaughtExceptionHandler previousHandler;

    private AppCrashHandler(Context context) {
        // Keeping the application context avoids holding an activity for the life of the process.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Read before replacing it; reading it after setDefaultUncaughtExceptionHandler would
        // return this handler and make uncaughtException call itself.
        this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public static synchronized AppCrashHandler getInstance(Context context) {
        if (instance == null) {
            instance = new AppCrashHandler(context);
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        saveCrashLog(thread, ex);
        // With no earlier handler, nothing else runs after the log is written.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashLog(Thread thread, Throwable ex) {
        File dir = new File(context.getFilesDir(), "crash");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // Names have one-second resolution, so two crashes in the same second get the same file
        // name and FileWriter overwrites the first file.
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(new Date());
        File file = new File(dir, "crash-" + time + ".log");
        // try-with-resources flushes and closes the file even if printing fails. Errors are only
        // logged, so uncaughtException still goes on to the earlier handler.
        try (PrintWriter writer = new PrintWriter(new FileWriter(file))) {
            writer.println("time: " + time);
            writer.println("thread: " + thread.getName());
            writer.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE);
            ex.printStackTrace(writer);
        } catch (Exception e) {
            Log.e(TAG, "cannot write crash log", e);
        }
    }
}
