/*
 * Process-wide singleton that holds the push notification channel config and registers that
 * channel with the system. It also has static helpers that check whether the app's notifications
 * are enabled and open the matching settings screen. getConfig returns null until setConfig has
 * run. On Android 8+, notifications posted to that channel id need setConfig to have created the
 * channel first.
 */
package com.evnonor.lib_multi_push.handler;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * Sets up the push notification channel and checks / opens the system notification permission.
 */
public class NotificationMgr {
    private NotifyChanelConfig config;

    /**
     * The nested holder class is initialised on the first call, so the instance is created lazily
     * and thread-safely by class loading.
     */
    public static NotificationMgr get() {
        return Holder.INSTANCE;
    }

    public void setConfig(Context context, NotifyChanelConfig config) {
        this.config = config;
        // Notification channels exist only from Android 8 (O); on older versions the config is
        // only stored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                NotificationChannel channel = new NotificationChannel(config.getChannelId(), config.getChannelName(), config.getImportance());
                channel.setDescription(config.getDescription());
                // Calling this again with the same id does not reset the choices the user has made
                // for that channel.
                manager.createNotificationChannel(channel);
            }
        }
    }

    public NotifyChanelConfig getConfig() {
        return config;
    }

    public static boolean isNotificationOpen(Context context) {
        // False for a null context. Otherwise this reflects the app-wide notification switch, not
        // any single channel.
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void jumpToNotificationSetting(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        // Android 8+ has a per-app notification settings page keyed by package name; older
        // versions use the app details page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // Needed because the context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Some devices lack the notification settings screen, so the app details page is tried
            // instead. A failure there as well propagates to the caller.
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
            details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(details);
        }
    }

    private static class Holder {
        static final NotificationMgr INSTANCE = new NotificationMgr();
    }
}
